/*
 * Handles a tap on one sticker thumbnail. When the activity already holds ten or more pending
 * items, it shows a toast and adds nothing. Otherwise it decodes the drawable named after the
 * position and wraps it in a newly configured BitmapStickerView. It then adds that view to the
 * activity's static canvas layout and makes it the sticker in edit mode. In both cases it then
 * hides the font list and tints the text tab button and its label.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import callbacks.OperationCallback;
import h.m_2;
import stickers.BitmapStickerView;
import app.util.ViewTintHelper;

public final class AddStickerClickListener implements View.OnClickListener {
    /**
     * owner supplies the target activity and the context for the toast; position is the zero-based
     * adapter slot that was tapped.
     */
    public final ThumbnailAdapter owner;
    public final int position;

    public AddStickerClickListener(ThumbnailAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int size = ((StickerAndTextViewActivity) owner.target).pendingItems.size();
        m_2 target = owner.target;
        // At most 10 stickers can be placed at once
        if (size >= 10) {
            Toast.makeText(owner.context, "Please remove some stickers to add new stickers", Toast.LENGTH_SHORT).show();
        } else {
            // Thumbnails are zero-based while the drawables are named from 1, so position 0
            // resolves sticker_1 and position 25 resolves sticker_26; a name with no resource
            // gives id 0.
            int resId = ((StickerAndTextViewActivity) target).getResources().getIdentifier(
                    "sticker_" + (position + 1),
                    "drawable",
                    ((StickerAndTextViewActivity) target).getPackageName()
            );
            StickerAndTextViewActivity activity = (StickerAndTextViewActivity) target;
            activity.getClass();
            BitmapStickerView stickerView = new BitmapStickerView(activity.getApplicationContext());
            // The view's geometry objects, paints and scale limits are assigned here, before the
            // bitmap and listener are attached; scale is limited to 0.1..1.2, and the sticker
            // starts unrotated and unflipped.
            stickerView.centerPoint = new PointF();
            stickerView.flippedH = false;
            stickerView.flippedV = false;
            stickerView.matrix = new Matrix();
            stickerView.editable = true;
            stickerView.minScale = 0.1f;
            stickerView.maxScale = 1.2f;
            stickerView.angle = 0.0f;
            stickerView.visible = true;
            stickerView.mode = 1;
            stickerView.bitmapRect = new Rect();
            stickerView.viewRect = new Rect();
            stickerView.tempRect = new Rect();
            stickerView.boundsRect = new Rect();
            stickerView.clipRect = new Rect();
            stickerView.borderPaint = new Paint();
            stickerView.fillPaint = new Paint();
            stickerView.borderPaint.setColor(-7829368);
            stickerView.borderPaint.setAntiAlias(true);
            stickerView.borderPaint.setDither(true);
            stickerView.borderPaint.setStyle(Paint.Style.STROKE);
            stickerView.borderPaint.setStrokeWidth(2.0f);
            // Screen size is taken from the view's own resources before the bitmap is set.
            DisplayMetrics dm = stickerView.getResources().getDisplayMetrics();
            stickerView.screenWidth = dm.widthPixels;
            stickerView.screenHeight = dm.heightPixels;
            stickerView.setBitmap(BitmapFactory.decodeResource(activity.getResources(), resId));
            // The int 15 goes to OperationCallback with the activity and this view; text items
            // pass 14 instead.
            stickerView.setOperationListener(new OperationCallback(activity, stickerView, 15));
            RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(-1, -1);
            // canvasLayout is static, so the sticker goes into whichever layout the activity class
            // currently holds; the -1, -1 (match parent) params make it span that layout.
            StickerAndTextViewActivity.canvasLayout.addView(stickerView, stickerParams);
            // This list is what the size check above counts, so each added sticker brings the
            // count closer to the limit.
            activity.pendingItems.add(stickerView);
            // The sticker that was being edited leaves edit mode first, so the old and the new one
            // are not both in edit mode.
            if (activity.stickerOverlay != null) {
                activity.stickerOverlay.setInEdit(false);
            }
            activity.stickerOverlay = stickerView;
            activity.stickerOverlay.setInEdit(true);
            // Clearing the cache directory is best-effort: any exception is swallowed and the new
            // sticker stays added.
            try {
                activity.deleteRecursively(activity.getCacheDir());
            } catch (Exception ignored) {
            }
            // After the bitmap decode, finalization and a collection are requested; both are only
            // hints to the runtime.
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }
        ((StickerAndTextViewActivity) target).fontList.setVisibility(View.INVISIBLE);
        StickerAndTextViewActivity activity = (StickerAndTextViewActivity) target;
        ViewTintHelper.tintIcon(activity, R.color.colorPrimaryDark, activity.textTabButton);
        ViewTintHelper.tintText(activity, R.color.colorPrimaryDark, activity.label_textTab_btn);
    }
}
