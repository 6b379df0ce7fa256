/*
 * Click handler that toggles the editor's filter panel. It resets tool colors and hides the tool
 * scroll first, so this panel never opens alongside it, then shows the panel with the save button
 * and label tinted active, or hides it.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class ToggleOptionsClickListener
        implements View.OnClickListener {
    public final ImageEditor editor;

    public ToggleOptionsClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.resetToolColors();
        editor.toolScroll.setVisibility(View.INVISIBLE);
        // 4 is `View.INVISIBLE`. Only that value opens the panel, so a panel set to `GONE` counts
        // as open and is hidden again.
        if (editor.filterPanel.getVisibility() == 4) {
            editor.filterPanel.setVisibility(View.VISIBLE);
            editor.saveButton.setColorFilter(editor.getResources().getColor(R.color.tool_active));
            editor.saveLabel.setTextColor(editor.getResources().getColor(R.color.tool_active));
        }
        else {
            editor.filterPanel.setVisibility(View.INVISIBLE);
        }
    }
}
