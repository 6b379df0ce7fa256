// Stand-in for the Android Image Cropper's CropOverlayView.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over the image, kept in bitmap pixels within the bitmap. With a fixed aspect
 * ratio it keeps aspectX:aspectY. Dragging near a corner resizes the window, dragging inside moves
 * it.
 */
public class CropOverlayView extends View {
    private static final float MIN_SIZE = 20f;
    final RectF window = new RectF();
    private final RectF bounds = new RectF();
    private final Paint border = new Paint();
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixed;
    private boolean resizing;
    private boolean fromLeft;
    private boolean fromTop;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        super(context);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f);
        border.setColor(Color.WHITE);
    }

    public void setAspectRatioX(int aspectX) {
        this.aspectX = aspectX;
        if (fixed) {
            reset();
        }
    }

    public void setAspectRatioY(int aspectY) {
        this.aspectY = aspectY;
        if (fixed) {
            reset();
        }
    }

    /** Sets the window afresh on every call: the whole bitmap, or the fixed ratio's part. */
    void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        reset();
    }

    void setBounds(int width, int height) {
        bounds.set(0, 0, width, height);
        reset();
    }

    /** The window covers the whole bitmap, or its largest centred part of the fixed ratio. */
    private void reset() {
        window.set(bounds);
        if (fixed) {
            float width = Math.min(bounds.width(), bounds.height() * aspectX / aspectY);
            float height = width * aspectY / aspectX;
            window.inset((bounds.width() - width) / 2, (bounds.height() - height) / 2);
        }
        invalidate();
    }

    /** Maps bitmap pixels to this view, where the image is fitted and centred. */
    private Matrix toView() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF shown = new RectF();
        toView().mapRect(shown, window);
        canvas.drawRect(shown, border);
        canvas.save();
        canvas.clipRect(shown, Region.Op.DIFFERENCE);
        canvas.drawColor(0x88000000);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix toBitmap = new Matrix();
        toView().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        float x = point[0];
        float y = point[1];
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float reach = toBitmap.mapRadius(24 * getResources().getDisplayMetrics().density);
            fromLeft = Math.abs(x - window.left) < Math.abs(x - window.right);
            fromTop = Math.abs(y - window.top) < Math.abs(y - window.bottom);
            resizing = Math.abs(x - (fromLeft ? window.left : window.right)) < reach
                    && Math.abs(y - (fromTop ? window.top : window.bottom)) < reach;
            if (!resizing && !window.contains(x, y)) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (resizing) {
                resize(x, y);
            } else {
                window.offset(Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, x - lastX)),
                        Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, y - lastY)));
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the dragged corner to (x, y) within the bitmap, keeping the fixed ratio if set. */
    private void resize(float x, float y) {
        float maxWidth = fromLeft ? window.right : bounds.right - window.left;
        float maxHeight = fromTop ? window.bottom : bounds.bottom - window.top;
        float width = Math.min(maxWidth, Math.max(MIN_SIZE, fromLeft ? window.right - x : x - window.left));
        float height = Math.min(maxHeight, Math.max(MIN_SIZE, fromTop ? window.bottom - y : y - window.top));
        if (fixed) {
            height = width * aspectY / aspectX;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * aspectX / aspectY;
            }
        }
        if (fromLeft) {
            window.left = window.right - width;
        } else {
            window.right = window.left + width;
        }
        if (fromTop) {
            window.top = window.bottom - height;
        } else {
            window.bottom = window.top + height;
        }
    }
}
