/*
 * Receives the result of loading the picked image for cropping. On failure it requests garbage
 * collection and finalization around clearing the activity's cache directory, then dismisses the
 * progress dialog. On success it copies the bitmap into the activity and sizes the crop view to
 * it. It then shows the crop layout, sets up the crop frame in free-ratio mode and dismisses the
 * dialog.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import imageloading.ImageLoadTarget;

import java.io.PrintStream;

public final class CropImageLoadCallback extends ImageLoadTarget {
    public final ChooseActivity activity;
    public final Uri imageUri;

    public CropImageLoadCallback(ChooseActivity activity, Uri imageUri) {
        super();
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Any exception from clearing the cache is swallowed, so the progress dialog is still
            // dismissed.
            ChooseActivity.deleteRecursive(activity.getCacheDir());
        } catch (Exception ignore) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onLoadSuccess(Object resource) {
        Bitmap decodedBitmap = (Bitmap) resource;
        PrintStream out = System.out;
        out.println("###@@##@@@#######@@@#  ffr233" + imageUri.getPath());
        ChooseActivity chooseActivity = activity;
        chooseActivity.cropLayout.setVisibility(View.VISIBLE);
        // A mutable copy in the loaded bitmap's own config is kept, so later edits act on the
        // activity's bitmap rather than on the loaded resource.
        chooseActivity.bitmap = decodedBitmap.copy(decodedBitmap.getConfig(), true);
        chooseActivity.cropImageView.getLayoutParams().width = chooseActivity.bitmap.getWidth();
        chooseActivity.cropImageView.getLayoutParams().height = chooseActivity.bitmap.getHeight();
        out.println("###################" + chooseActivity.bitmap.getWidth() + " ### "
                + chooseActivity.bitmap.getHeight());
        chooseActivity.cropImageView.setImageBitmap(chooseActivity.bitmap);
        CropImageView cropImageView = chooseActivity.cropImageView;
        CropOverlayView cropOverlayView = cropImageView.q;
        // A 5 by 5 ratio is square; fixed mode is switched on and straight back off, so the ratio
        // stays set while the frame starts free.
        cropOverlayView.setAspectRatioX(5);
        cropOverlayView.setAspectRatioY(5);
        cropImageView.setFixedAspectRatio(true);
        chooseActivity.cropImageView.setFixedAspectRatio(false);
        // These colors mark free mode as chosen: the first option gets tool_selected and the
        // second colorAccent.
        chooseActivity.secondOptionButton.setTextColor(chooseActivity.getResources().getColor(R.color.colorAccent));
        chooseActivity.firstOptionButton.setTextColor(chooseActivity.getResources().getColor(R.color.tool_selected));
        chooseActivity.progressDialog.dismiss();
    }
}
