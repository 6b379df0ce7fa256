/*
 * Performs one deferred action on the image editor, chosen by `type`. Type 0 hides the ad overlay,
 * passes the editor to `AdPreloader.loadedAd` and raises `AdState.isShowing`. Type 1 caches the
 * current source bitmap and opens the erase screen for a result. Any other type renders
 * `captureLayout` into a bitmap, caches it and opens the sticker and text screen. Both
 * screen-opening branches skip the launch when another app is in the foreground, but they still
 * dismiss the editor's progress dialog and reset one tool button's tint.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import adload.AdPreloader;
import adstate.AdState;
import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.EraseImage;
import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class ImageActionRunnable
        implements Runnable {
    /**
     * 0 and 1 are named cases; every other value takes the capture branch.
     */
    public final int type;
    public final ImageEditor editor;

    public ImageActionRunnable(ImageEditor editor, int type) {
        this.type = type;
        this.editor = editor;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                View insideLayout = editor.findViewById(R.id.captureLayout);
                insideLayout.setDrawingCacheEnabled(true);
                // The drawing cache is copied before it is disabled, since disabling it can
                // release the cached bitmap.
                Bitmap snapshot = Bitmap.createBitmap(insideLayout.getDrawingCache());
                insideLayout.setDrawingCacheEnabled(false);
                // A fresh ARGB_8888 bitmap of the same size is drawn into directly, so the
                // snapshot only supplies the dimensions.
                Bitmap returnedBitmap = Bitmap.createBitmap(
                        snapshot.getWidth(), snapshot.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(returnedBitmap);
                insideLayout.draw(canvas);
                String cachedPath = ImageEditor.saveBitmapToCache(editor, returnedBitmap);
                if (!editor.isOtherAppInForeground(editor)) {
                    Intent calledIntent = new Intent(editor, StickerAndTextViewActivity.class);
                    calledIntent.putExtra("imageToShare-uri", cachedPath);
                    editor.startActivity(calledIntent);
                }
                editor.progressDialog.dismiss();
                editor.filterTabButton.setColorFilter(editor.getResources().getColor(R.color.tool_normal));
                editor.filterLabel.setTextColor(editor.getResources().getColor(R.color.tool_normal));
                break;
            case 0:
                editor.adLayout.setVisibility(View.INVISIBLE);
                // `loadedAd` is static and not null-checked here, so type 0 must run only after
                // `AdPreloader` has set it.
                AdPreloader.loadedAd.c(editor);
                AdState.isShowing = true;
                break;
            case 1:
                String path = ImageEditor.saveBitmapToCache(editor, editor.sourceBitmap);
                if (!editor.isOtherAppInForeground(editor)) {
                    Intent i = new Intent(editor, EraseImage.class);
                    i.putExtra("image_Uri", path.toString());
                    // Request code 3 is the value the editor's result handler receives for this
                    // launch.
                    editor.startActivityForResult(i, 3);
                }
                editor.progressDialog.dismiss();
                editor.eraseToolButton.setColorFilter(editor.getResources().getColor(R.color.tool_normal));
                editor.eraseLabel.setTextColor(editor.getResources().getColor(R.color.tool_normal));
                break;
        }
    }
}
