package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.dalladex.halloweenphotoeditor.EraseImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The eraser canvas of EraseImage. It shows resultBitmap and changes its pixels under the finger
 * (at offset above it): a stroke clears them, or in brush mode brings back the original ones; in
 * auto mode a touch clears the connected pixels whose colour lies within the threshold of the
 * touched one. Each finished change is pushed onto autoEraseUndo as a Base64 PNG.
 */
public final class EraseView extends View {
    public static ArrayList<String> autoEraseUndo;
    public static ArrayList<String> autoEraseRedo;
    public final Bitmap originalBitmap;
    public Bitmap currentBitmap;
    public final Bitmap resultBitmap;
    public final Canvas canvas;
    public final Paint bitmapPaint = new Paint();
    public final Paint erasePaint = new Paint();
    public int mode;
    public boolean eraseTouch;
    public boolean autoTouch;
    public int progress;
    public int step;
    public int startOffset;
    public int baseOffset;
    public int previousOffset;
    public int offset;
    public float stepDivisor = 2.0f;
    public int threshold = 30;
    public int smoothness = 2;
    public int strokeWidth = 30;
    public float touchX;
    public float touchY;

    public EraseView(Context context, Bitmap bitmap) {
        super(context);
        this.originalBitmap = bitmap;
        this.resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(this.resultBitmap);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeWidth(3.0f);
        this.erasePaint.setColor(Color.RED);
        autoEraseUndo = new ArrayList<>();
        autoEraseRedo = new ArrayList<>();
        pushState();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModes(boolean eraseTouch, boolean autoTouch) {
        this.eraseTouch = eraseTouch;
        this.autoTouch = autoTouch;
    }

    public void sethresoldSize(int threshold) {
        this.threshold = threshold;
    }

    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
    }

    public void setPaintStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public Bitmap getBitmap() {
        return this.resultBitmap;
    }

    /** Shows currentBitmap (an undo or redo state, or the freehand cut-out): copies its pixels in. */
    public void updateBitmap() {
        int width = this.resultBitmap.getWidth();
        int height = this.resultBitmap.getHeight();
        int[] pixels = new int[width * height];
        this.currentBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        this.resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Pushes the shown bitmap onto autoEraseUndo; a new change drops what could be redone. */
    public void pushState() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        this.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        autoEraseUndo.add(Base64.encodeToString(out.toByteArray(), 0));
        autoEraseRedo.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.resultBitmap.getWidth(), this.resultBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, this.bitmapPaint);
        canvas.drawCircle(this.touchX, this.touchY, this.strokeWidth / 2.0f, this.erasePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY() + this.offset;
        int action = event.getAction();
        // Brush mode (restore) is on when neither the erase nor the auto touch mode is.
        boolean restore = !this.eraseTouch && !this.autoTouch && EraseImage.brushMode;
        if (this.mode == 2 && this.autoTouch) {
            if (action == MotionEvent.ACTION_DOWN) {
                autoErase((int) x, (int) y);
                pushState();
            }
        } else if (this.eraseTouch || restore) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            stroke(down ? x : this.touchX, down ? y : this.touchY, x, y, restore);
            if (action == MotionEvent.ACTION_UP) {
                pushState();
            }
        }
        this.touchX = x;
        this.touchY = y;
        invalidate();
        return true;
    }

    /** Stamps the brush along the segment, smoothness stamps per stroke width. */
    private void stroke(float fromX, float fromY, float toX, float toY, boolean restore) {
        int steps = Math.max(1, (int) (Math.hypot(toX - fromX, toY - fromY) * this.smoothness / this.strokeWidth));
        int radius = this.strokeWidth / 2;
        for (int i = 0; i <= steps; i++) {
            int cx = (int) (fromX + (toX - fromX) * i / steps);
            int cy = (int) (fromY + (toY - fromY) * i / steps);
            for (int px = Math.max(0, cx - radius); px <= Math.min(this.resultBitmap.getWidth() - 1, cx + radius); px++) {
                for (int py = Math.max(0, cy - radius); py <= Math.min(this.resultBitmap.getHeight() - 1, cy + radius); py++) {
                    if ((px - cx) * (px - cx) + (py - cy) * (py - cy) <= radius * radius) {
                        this.resultBitmap.setPixel(px, py, restore ? this.originalBitmap.getPixel(px, py) : Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    /** Clears the pixels connected to (x, y) whose colour lies within threshold of its colour. */
    private void autoErase(int x, int y) {
        int width = this.resultBitmap.getWidth();
        int height = this.resultBitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        this.resultBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y * width + x);
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int color = pixels[i];
            if (Color.alpha(color) == 0 || Math.abs(Color.red(color) - Color.red(target)) > this.threshold
                    || Math.abs(Color.green(color) - Color.green(target)) > this.threshold
                    || Math.abs(Color.blue(color) - Color.blue(target)) > this.threshold) {
                continue;
            }
            pixels[i] = Color.TRANSPARENT;
            if (i % width > 0) queue.add(i - 1);
            if (i % width < width - 1) queue.add(i + 1);
            if (i >= width) queue.add(i - width);
            if (i < width * (height - 1)) queue.add(i + width);
        }
        this.resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
