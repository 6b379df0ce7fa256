package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class HideViewClickListener2
        implements View.OnClickListener {
    public final ImageEditor editor;

    public HideViewClickListener2(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * INVISIBLE hides the exit layout but keeps its space in the layout.
     */
    @Override
    public void onClick(View view) {
        editor.exitLayout.setVisibility(4);
    }
}
