// Stand-in for the Android Image Cropper's CropImageView.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with the crop window q over it; e rotates the bitmap it holds
 * and getCroppedImage cuts the window's pixels out of it.
 */
public class CropImageView extends FrameLayout {
    public final CropOverlayView q;
    private final ImageView imageView;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        q = new CropOverlayView(context);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(q, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Shows bitmap with the crop window over all of it (or the largest fixed-ratio part). */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        q.setBounds(bitmap.getWidth(), bitmap.getHeight());
    }

    public void setFixedAspectRatio(boolean fixed) {
        q.setFixedAspectRatio(fixed);
    }

    /**
     * Rotates the bitmap clockwise by degrees, in whole quarter turns; the crop window starts over
     * on the turned image.
     */
    public void e(int degrees) {
        for (int turn = 0; turn < Math.floorMod(degrees / 90, 4); turn++) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            int[] turned = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = pixels[y * width + x];
                }
            }
            bitmap = Bitmap.createBitmap(turned, height, width, Bitmap.Config.ARGB_8888);
        }
        setImageBitmap(bitmap);
    }

    public Bitmap getCroppedImage() {
        Rect window = new Rect();
        q.window.round(window);
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }
}
