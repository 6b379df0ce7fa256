package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class CloseEditorClickListener
        implements View.OnClickListener {
    public final ImageEditor editor;

    public CloseEditorClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Hides the exit layout, requests portrait orientation (1), then finishes the editor.
     */
    @Override
    public void onClick(View view) {
        ImageEditor editor = this.editor;
        editor.exitLayout.setVisibility(4);
        editor.setRequestedOrientation(1);
        editor.finish();
    }
}
