/*
 * Click handler that toggles the editor's tool scroll. It resets tool colors and hides the filter
 * panel first, so the two never show together here, then shows the scroll with the adjust button
 * and label tinted active, or hides it.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class ToggleToolbarClickListener
        implements View.OnClickListener {
    public final ImageEditor editor;

    public ToggleToolbarClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.resetToolColors();
        editor.filterPanel.setVisibility(View.INVISIBLE);
        // 4 is `View.INVISIBLE`. Only that value opens the scroll, so a scroll set to `GONE`
        // counts as open and is hidden again.
        if (editor.toolScroll.getVisibility() == 4) {
            editor.toolScroll.setVisibility(View.VISIBLE);
            editor.adjustButton.setColorFilter(editor.getResources().getColor(R.color.tool_active));
            editor.adjustLabel.setTextColor(editor.getResources().getColor(R.color.tool_active));
        }
        else {
            editor.toolScroll.setVisibility(View.INVISIBLE);
        }
    }
}
