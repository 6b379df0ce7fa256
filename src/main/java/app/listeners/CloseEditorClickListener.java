/*
 * Click handler that closes the image editor: it hides the exit prompt layout, requests portrait
 * orientation for the activity, and then calls `finish` on it.
 */
package app.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class CloseEditorClickListener
        implements View.OnClickListener {
    public final ImageEditor editor;

    public CloseEditorClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.exitLayout.setVisibility(View.INVISIBLE);
        editor.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        editor.finish();
    }
}
