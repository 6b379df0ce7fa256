/*
 * An image sticker that keeps its pose as centerPoint, angle and scale and rebuilds matrix, corner
 * points and handle areas in updateMatrix whenever any of them changes. Drawing and hit tests both
 * use that matrix, so touches are mapped back into bitmap coordinates to test for a hit. The
 * creator must assign centerPoint, matrix, bitmapRect, tempRect, boundsRect, screenWidth and the
 * listener, and call setBitmap before layout, because the constructor only loads the two handle
 * icons. Each touch selects, deletes, moves or turns-and-sizes through OperationCallback.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dalladex.halloweenphotoeditor.R;

import callbacks.OperationCallback;

/**
 * An image sticker over the whole canvas: draws its bitmap centred on centerPoint, turned by angle
 * and scaled; in edit mode with a border, a delete handle at the top-left corner and a turn-and-size
 * handle at the bottom-right one. Touches outside the sticker pass through to the views below.
 */
public class BitmapStickerView extends View {
    public PointF centerPoint;
    public boolean flippedH;
    public boolean flippedV;
    public Matrix matrix;
    public boolean editable;
    // Limits of scale, the sticker's shown width as a share of the screen width.
    public float minScale;
    public float maxScale;
    public float angle;
    public boolean visible;
    // Touch mode: 1 moves, 2 turns and sizes.
    public int mode;
    public Rect bitmapRect;
    public Rect viewRect;
    // Hit areas of the delete handle (tempRect) and of the turn-and-size handle (boundsRect).
    public Rect tempRect;
    public Rect boundsRect;
    public Rect clipRect;
    public Paint borderPaint;
    public Paint fillPaint;
    public int screenWidth;
    public int screenHeight;
    public OperationCallback operationListener;
    private Bitmap bitmap;
    /**
     * Starting size: 0.3 of screenWidth, not of the bitmap.
     */
    private float scale = 0.3f;
    public boolean inEdit;
    private final Bitmap deleteIcon;
    private final Bitmap turnIcon;
    /**
     * The bitmap's four corners after mapping, in order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private final float[] corners = new float[8];
    private float lastX;
    private float lastY;
    private double startDistance;
    private double startAngle;
    private float startScale;

    public BitmapStickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cancel_sticker);
        turnIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_sticker);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateMatrix();
    }

    public void setOperationListener(OperationCallback listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** A new sticker starts in the middle of the canvas. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first layout (old size 0x0) centres the sticker; later size changes keep its
        // place.
        if (oldw == 0 && oldh == 0) {
            centerPoint.set(w / 2.0f, h / 2.0f);
            updateMatrix();
        }
    }

    /** Rebuilds matrix and the handle areas from centerPoint, angle and scale. */
    private void updateMatrix() {
        // Makes the shown width a share of the screen. For example, scale 0.3, screen 1080 and
        // bitmap 540 give a factor of 0.6, so the bitmap shows 324 px wide.
        float factor = scale * screenWidth / bitmap.getWidth();
        matrix.reset();
        // Moves the bitmap's centre to the origin first, so the scale and rotation happen around
        // its centre before it is placed at centerPoint.
        matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
        matrix.postScale(factor, factor);
        matrix.postRotate(angle);
        matrix.postTranslate(centerPoint.x, centerPoint.y);
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = bitmap.getWidth();
        corners[3] = 0;
        corners[4] = bitmap.getWidth();
        corners[5] = bitmap.getHeight();
        corners[6] = 0;
        corners[7] = bitmap.getHeight();
        matrix.mapPoints(corners);
        // Each handle's hit area is a square 16 dp to each side of its corner.
        int half = DraggableView.dpToPx(16.0f, getContext());
        tempRect.set((int) corners[0] - half, (int) corners[1] - half, (int) corners[0] + half, (int) corners[1] + half);
        boundsRect.set((int) corners[4] - half, (int) corners[5] - half, (int) corners[4] + half, (int) corners[5] + half);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last side back to the start: when i is 6, it draws from the
                // bottom-left corner to corners 0 and 1.
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
            canvas.drawBitmap(deleteIcon, null, tempRect, null);
            canvas.drawBitmap(turnIcon, null, boundsRect, null);
        }
    }

    private boolean isOnSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse takes screen points back into bitmap pixels, so hits follow the rotation and
        // not the bounding box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return bitmapRect.contains((int) point[0], (int) point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        double distance = Math.hypot(x - centerPoint.x, y - centerPoint.y);
        double touchAngle = Math.toDegrees(Math.atan2(y - centerPoint.y, x - centerPoint.x));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested before the other handle and returns at once, without selecting
                // the sticker.
                if (inEdit && tempRect.contains((int) x, (int) y)) {
                    operationListener.onDelete();
                    return true;
                }
                if (inEdit && boundsRect.contains((int) x, (int) y)) {
                    mode = 2;
                    startDistance = distance;
                    // Keeps the finger's offset from the current angle, so turning carries on from
                    // there. For example, angle 30 with a touch at 45 stores 15, and when the
                    // finger reaches 90 the angle becomes 75.
                    startAngle = touchAngle - angle;
                    startScale = scale;
                } else if (isOnSticker(x, y)) {
                    mode = 1;
                    lastX = x;
                    lastY = y;
                } else {
                    // Returning false lets a touch outside the sticker reach the views below.
                    return false;
                }
                operationListener.onSelect();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    centerPoint.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else {
                    // Sizes by how far the finger moved from the centre. For example, startScale
                    // 0.3, startDistance 100 and distance 150 give 0.45, which is then held
                    // between minScale and maxScale.
                    scale = Math.min(maxScale, Math.max(minScale, (float) (startScale * distance / startDistance)));
                    angle = (float) (touchAngle - startAngle);
                }
                updateMatrix();
                return true;
            default:
                // Up and other actions are consumed; mode keeps its value until the next down sets
                // it.
                return true;
        }
    }
}
