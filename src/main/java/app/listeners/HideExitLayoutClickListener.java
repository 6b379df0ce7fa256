/*
 * Click handler that only hides the editor's exit prompt layout and leaves the activity open,
 * unlike the close handler that also finishes it.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class HideExitLayoutClickListener
        implements View.OnClickListener {
    public final ImageEditor editor;

    public HideExitLayoutClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.exitLayout.setVisibility(View.INVISIBLE);
    }
}
