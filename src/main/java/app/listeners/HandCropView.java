/*
 * Lets the user trace a freehand outline over a bitmap while a square preview of the area under
 * the finger is shown. Each touch event appends a Point to the static touchPoints list, and onDraw
 * renders that list as a dashed, shadowed white stroke with a translucent red fill. Calling
 * invalidate after every event keeps the drawing in step with the list. Drawing stops once the
 * outline is closed, either by touching near the first point or by lifting the finger.
 * CropConfirmClickListener reads the list's size, and each new view replaces the list with an
 * empty one.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalladex.halloweenphotoeditor.R;

import java.util.ArrayList;

public final class HandCropView extends View implements View.OnTouchListener {
    public Bitmap bitmap;
    public final int bitmapHeight;
    public final int bitmapWidth;
    /**
     * Side length of the square preview cut from the mask, in bitmap pixels. halfCropSize is half
     * of it and is used to centre the square on the touch point.
     */
    public int cropSize;
    public int halfCropSize;
    public float touchX;
    public float touchY;
    public boolean isDrawing = true;
    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    public float scale = 1.0f;
    public Point firstPoint = null;
    public Point lastPoint = null;
    public boolean hasFirstPoint = false;
    public static ArrayList<Point> touchPoints;
    public final RelativeLayout cropLayout;
    public boolean hasDrawn = false;
    public final ImageView imagePreview;
    /**
     * Same size as bitmap, with no alpha channel. It receives a drawing of the mainImage view so
     * the preview can be cut from what is on screen.
     */
    public final Bitmap maskBitmap;
    public final Canvas maskCanvas;
    public final Paint paint2;
    public final int screenHeight;

    public HandCropView(Context context, Bitmap bitmap, ImageView imagePreview, RelativeLayout cropLayout) {
        super(context);
        this.cropSize = 300;
        this.halfCropSize = 150;
        this.firstPoint = null;
        this.hasFirstPoint = false;
        this.lastPoint = null;
        this.hasDrawn = false;
        this.bitmap = bitmap;
        this.imagePreview = imagePreview;
        this.cropLayout = cropLayout;
        imagePreview.setImageBitmap(bitmap);
        imagePreview.setVisibility(View.INVISIBLE);
        this.paint2 = new Paint();
        this.paint2.setAntiAlias(true);
        this.paint2.setColor(Color.parseColor("#50ff0000"));
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        System.out.println("img_width" + this.bitmapWidth + "img_height" + this.bitmapHeight);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // The preview size follows the screen width in pixels. For example, a 720 px wide screen
        // falls in the second band and gets a 200 px square with a 100 px half.
        if (width < 500) {
            this.cropSize = 100;
            this.halfCropSize = 50;
        } else if (width < 800) {
            this.cropSize = 200;
            this.halfCropSize = 100;
        } else if (width < 1100) {
            this.cropSize = 300;
            this.halfCropSize = 150;
        } else {
            this.cropSize = 400;
            this.halfCropSize = 200;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 10.0f}, 3.0f));
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-1);
        // The software layer lets the shadow configured on paint render beneath the stroked path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.paint);
        this.paint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);
        new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        setOnTouchListener(this);
        touchPoints = new ArrayList<>();
        this.hasFirstPoint = false;
        new ScaleGestureDetector(context, new CropScaleListener(this));
        this.maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        this.maskCanvas = new Canvas(this.maskBitmap);
    }

    /**
     * True when point2 lies within 2 px of point on both axes and at least 10 points have been
     * recorded; integer coordinates make the bounds strict. For example, with a first point of
     * (100,100), the point (102,98) counts as near but (103,100) does not.
     */
    public static boolean isNearPoint(Point point, Point point2) {
        return point.x - 3 < point2.x && point2.x < point.x + 3 && point.y - 3 < point2.y && point2.y < point.y + 3 && touchPoints.size() >= 10;
    }

    /**
     * Points are consumed in pairs. Index 0 starts the path, each later even index is a quadratic
     * control point with the following point as its end, and a trailing even index is joined with
     * a straight line. With 5 points this gives moveTo p0, quadTo p2 to p3, then lineTo p4, so p1
     * shapes nothing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.scale(this.scale, this.scale);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < touchPoints.size(); i += 2) {
            Point point = touchPoints.get(i);
            if (first) {
                path.moveTo(point.x, point.y);
                first = false;
            } else if (i < touchPoints.size() - 1) {
                Point point2 = touchPoints.get(i + 1);
                path.quadTo(point.x, point.y, point2.x, point2.y);
            } else {
                this.lastPoint = touchPoints.get(i);
                path.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(path, this.paint);
        // paint2 keeps the default fill style, so the same path is also filled in translucent red
        // over the stroke.
        canvas.drawPath(path, this.paint2);
        // Marks that a frame has been drawn, which lets the next touch event refresh the preview
        // at most once per frame.
        this.hasDrawn = true;
    }

    /**
     * Consumes every event so the view keeps receiving the move and up events of the stroke. The
     * recorded Point uses raw coordinates, while touchX and touchY are clamped copies used only
     * for the preview.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Point point = new Point();
        point.x = (int) motionEvent.getX();
        point.y = (int) motionEvent.getY();
        this.imagePreview.setVisibility(View.VISIBLE);
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        // Negative coordinates are clamped to 1 rather than 0, and coordinates at or past the
        // bitmap size are clamped to that size.
        if (this.touchX < 0.0f) {
            this.touchX = 1.0f;
        }
        if (this.touchY < 0.0f) {
            this.touchY = 1.0f;
        }
        if (this.touchX >= this.bitmapWidth) {
            this.touchX = this.bitmapWidth;
        }
        if (this.touchY >= this.bitmapHeight) {
            this.touchY = this.bitmapHeight;
        }
        if (this.isDrawing) {
            // After the first point exists, a touch near it closes the loop by re-adding the first
            // point, and other points are kept only if they fall inside the bitmap. Before the
            // first point exists, only the upper bounds are checked.
            if (this.hasFirstPoint) {
                if (isNearPoint(this.firstPoint, point)) {
                    touchPoints.add(this.firstPoint);
                    this.isDrawing = false;
                } else if (point.x >= 0 && point.y >= 0 && point.x <= this.bitmapWidth && point.y <= this.bitmapHeight) {
                    touchPoints.add(point);
                }
            } else if (point.x <= this.bitmapWidth && point.y <= this.bitmapHeight) {
                touchPoints.add(point);
            }
            if (!this.hasFirstPoint) {
                this.firstPoint = point;
                this.hasFirstPoint = true;
            }
            Log.e("Hi  ==>", "Size: " + point.x + " " + point.y);
            if (this.hasDrawn) {
                if (this.touchX <= 0.0f || this.touchY < 0.0f || this.touchX > this.bitmapWidth || this.touchY > this.bitmapHeight) {
                    this.imagePreview.setVisibility(View.INVISIBLE);
                } else {
                    // The square is centred on the finger and then pushed back inside the bitmap.
                    // For example, with a 1000 x 800 bitmap, cropSize 200 and a touch at (950,
                    // 50), the corner moves to (850, -50), then to (850, 0), and finally x is
                    // pulled back to 800.
                    this.touchX -= this.halfCropSize;
                    this.touchY -= this.halfCropSize;
                    if (this.touchX <= 0.0f) {
                        this.touchX = 0.0f;
                    }
                    if (this.touchY <= 0.0f) {
                        this.touchY = 0.0f;
                    }
                    if (this.touchX + ((float) this.cropSize) >= ((float) this.bitmapWidth)) {
                        this.touchX = (float) (this.bitmapWidth - this.cropSize);
                    }
                    if (this.touchY + ((float) this.cropSize) >= ((float) this.bitmapHeight)) {
                        this.touchY = (float) (this.bitmapHeight - this.cropSize);
                    }
                    // The main image view is redrawn into the mask each time so the preview
                    // reflects its current state.
                    getRootView().findViewById(R.id.mainImage).draw(this.maskCanvas);
                    this.imagePreview.setImageBitmap(Bitmap.createBitmap(this.maskBitmap, (int) this.touchX, (int) this.touchY, this.cropSize, this.cropSize, this.matrix, true));
                    // Near the top-left corner the preview moves down so it does not cover the touch point
                    if (this.touchX < 0.0f || this.touchX > ((float) this.cropSize) || this.touchY > ((float) this.cropSize)) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.cropLayout.getLayoutParams();
                        layoutParams2.leftMargin = 1;
                        layoutParams2.topMargin = 1;
                        this.cropLayout.setLayoutParams(layoutParams2);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cropLayout.getLayoutParams();
                        layoutParams.leftMargin = 1;
                        // Worked value: a screen height of 1920, half size 150 and density 3 give
                        // a top margin of 1920 - 130 - 450 = 1340.
                        layoutParams.topMargin = (int) (this.screenHeight - 130 - this.halfCropSize * getResources().getDisplayMetrics().density);
                        this.cropLayout.setLayoutParams(layoutParams);
                    }
                }
            }
            this.hasDrawn = false;
        } else {
            this.imagePreview.setVisibility(View.INVISIBLE);
        }
        invalidate();
        // A lifted stroke with more than 12 points that did not end near
        // the start is closed by appending the first point.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Log.d("Action up*******~~~~~~~>>>>", "called");
            this.lastPoint = point;
            if (this.isDrawing && touchPoints.size() > 12 && !isNearPoint(this.firstPoint, this.lastPoint)) {
                this.isDrawing = false;
                touchPoints.add(this.firstPoint);
            }
            this.imagePreview.setVisibility(View.INVISIBLE);
        }
        // On cancel the mask is refreshed and becomes the drawn bitmap.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            getRootView().findViewById(R.id.mainImage).draw(this.maskCanvas);
            this.bitmap = this.maskBitmap;
        }
        return true;
    }
}
