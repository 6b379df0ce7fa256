/*
 * Toggles a horizontal flip of the editor's image and updates the tool buttons to match. It hides
 * the filter panel, recolors the save and brush buttons, and posts a `TaskRunner` with code 19 to
 * run 300 ms later. Only after that does it check whether an image is loaded. The `unflipped` flag
 * picks the branch: one tap flips both the source and the shown bitmap from their stored bases,
 * the next restores them, and each swaps the button icon.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ImageEditor;
import app.tasks.TaskRunner;

public final class FlipImageClickListener
        implements View.OnClickListener {
    public final ImageEditor editor;

    public FlipImageClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.filterPanel.setVisibility(View.INVISIBLE);
        editor.saveButton.setColorFilter(editor.getResources().getColor(R.color.tool_normal));
        editor.saveLabel.setTextColor(editor.getResources().getColor(R.color.tool_normal));
        editor.brushButton.setColorFilter(editor.getResources().getColor(R.color.tool_active));
        editor.brushLabel.setTextColor(editor.getResources().getColor(R.color.tool_active));
        // A `Handler` built with no `Looper` binds to the calling thread's looper, here the UI
        // thread that delivered the click.
        final Handler handler2 = new Handler();
        // Posted before the null-drawable check, so the delayed task and the color changes apply
        // even when no image is loaded.
        Runnable saveScaled = new TaskRunner(19, this);
        handler2.postDelayed(saveScaled, 300);
        if (editor.currentImage.getDrawable() == null) {
            return;
        }
        if (editor.unflipped) {
            editor.unflipped = Boolean.FALSE;
            editor.updateFilterPreview();
            // Both flips start from `baseBitmap` and `renderedBitmap`, not from what is on screen,
            // so repeated taps alternate between two states instead of compounding.
            editor.sourceBitmap = ImageEditor.flipHorizontal(editor.baseBitmap);
            editor.currentImage.setImageBitmap(ImageEditor.flipHorizontal(editor.renderedBitmap));
            editor.brushButton.setImageResource(R.drawable.flip_vertical);
        }
        else {
            editor.unflipped = Boolean.TRUE;
            editor.updateFilterPreview();
            editor.sourceBitmap = editor.baseBitmap;
            editor.currentImage.setImageBitmap(editor.renderedBitmap);
            editor.brushButton.setImageResource(R.drawable.flip_horizontal);
        }
        System.out.println("######## flip " + editor.unflipped);
    }
}
