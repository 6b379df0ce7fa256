/*
 * Toggles the alignment panel and, when opening it, builds a new draggable text item centered in
 * the edit layout. Each click first clears the sticker selection and highlights and hides the font
 * list and scroll panels. If the panel was showing, it is only faded out. Otherwise a
 * StickerTextView is assembled with a border and four corner handle images, plus default text,
 * size, typeface and a black color. It is then published as the activity's static stickerView, the
 * size and shadow seek bars are reset, and it is added to stickerList.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import borders.BorderView;
import callbacks.OperationCallback;
import stickers.DeleteClickListener;
import stickers.DraggableView;
import stickers.EditClickListener;
import stickers.StickerTouchListener;
import stickers.StickerTextView;
import app.util.ViewTintHelper;

public final class AddTextClickListener implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public AddTextClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deselectStickers();
        activity.fontList.setVisibility(View.INVISIBLE);
        activity.clearSelectionHighlights();
        activity.hideScrollPanels();
        // A visibility of 0 is View.VISIBLE, so a panel that is showing is just faded out and no
        // text item is created.
        if (activity.alignPanel.getVisibility() == 0) {
            activity.alignPanel.setVisibility(View.INVISIBLE);
            activity.alignPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out_anim));
        } else {
            activity.alignPanel.setVisibility(View.VISIBLE);
            activity.alignPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_anim));
            // The previously current text item hides its handles before the static reference is
            // replaced further down.
            if (StickerAndTextViewActivity.stickerView != null) {
                StickerAndTextViewActivity.stickerView.setControlItemsHidden(true);
            }
            // Build a new draggable text item with its border and corner handles
            Context appContext = activity.getApplicationContext();
            StickerTextView addTextView = new StickerTextView(appContext);
            // The size floor and the four -1 limits are set before any child view is created.
            addTextView.minSize = 70;
            addTextView.limitLeft = -1.0f;
            addTextView.limitTop = -1.0f;
            addTextView.limitRight = -1.0f;
            addTextView.limitBottom = -1.0f;
            // This one touch listener is attached below to the item itself and to its rotate,
            // scale and delete handles; each of those views also gets its own string tag.
            StickerTouchListener touchListener = new StickerTouchListener(addTextView);
            addTextView.borderView = new BorderView(addTextView, appContext);
            addTextView.scaleHandle = new ImageView(appContext);
            addTextView.deleteHandle = new ImageView(appContext);
            addTextView.editHandle = new ImageView(appContext);
            addTextView.rotateHandle = new ImageView(appContext);
            DisplayMetrics displayMetrics = addTextView.getResources().getDisplayMetrics();
            addTextView.screenWidth = displayMetrics.widthPixels;
            addTextView.screenHeight = displayMetrics.heightPixels;
            System.out.println("hei--------------- " + addTextView.screenWidth + "wei--------------------- " + addTextView.screenHeight);
            float density = addTextView.getResources().getDisplayMetrics().density;
            // The usable height loses 100 times the display density in pixels: with density 3.0, a
            // 2400px screen gives 2400 - 300 = 2100.
            addTextView.screenHeight = (int) (addTextView.screenHeight - (density * 100.0f));
            addTextView.scaleHandle.setImageResource(R.drawable.ic_move1);
            addTextView.deleteHandle.setImageResource(R.drawable.cancel_sticker);
            addTextView.editHandle.setImageResource(R.drawable.edit_sticker);
            addTextView.rotateHandle.setImageResource(R.drawable.rotate_sticker);
            addTextView.setTag("DraggableViewGroup");
            addTextView.borderView.setTag("iv_border");
            addTextView.scaleHandle.setTag("iv_scale");
            addTextView.deleteHandle.setTag("iv_delete");
            addTextView.editHandle.setTag("iv_edit");
            addTextView.rotateHandle.setTag("iv_rotate");
            addTextView.borderView.setBackgroundDrawable(addTextView.getResources().getDrawable(R.drawable.bg_border));
            addTextView.borderView.setAlpha(0.3f);
            // margin is half of the handle size that the lines below compute with the same call.
            // The text view and border are therefore inset by half a handle, and each corner
            // handle's center lands on the border's corner.
            int margin = DraggableView.dpToPx(32.0f, addTextView.getContext()) / 2;
            // The item starts as a square of 150 in the same units; the params given to addView at
            // the end replace this.
            int containerSize = DraggableView.dpToPx(150.0f, addTextView.getContext());
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(containerSize, containerSize);
            ViewGroup.MarginLayoutParams mainViewParams = new FrameLayout.LayoutParams(-1, -1);
            mainViewParams.setMargins(margin, margin, margin, margin);
            ViewGroup.MarginLayoutParams borderParams = new FrameLayout.LayoutParams(-1, -1);
            borderParams.setMargins(margin, margin, margin, margin);
            // All four handles get the same square size and a different corner: scale
            // bottom-right, delete top-right, edit top-left, rotate bottom-left.
            FrameLayout.LayoutParams scaleParams = new FrameLayout.LayoutParams(DraggableView.dpToPx(32.0f, addTextView.getContext()), DraggableView.dpToPx(32.0f, addTextView.getContext()));
            scaleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(DraggableView.dpToPx(32.0f, addTextView.getContext()), DraggableView.dpToPx(32.0f, addTextView.getContext()));
            deleteParams.gravity = Gravity.TOP | Gravity.RIGHT;
            FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(DraggableView.dpToPx(32.0f, addTextView.getContext()), DraggableView.dpToPx(32.0f, addTextView.getContext()));
            editParams.gravity = Gravity.TOP | Gravity.LEFT;
            FrameLayout.LayoutParams rotateParams = new FrameLayout.LayoutParams(DraggableView.dpToPx(32.0f, addTextView.getContext()), DraggableView.dpToPx(32.0f, addTextView.getContext()));
            rotateParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            addTextView.setLayoutParams(containerParams);
            // Children are drawn in the order added, so the text comes first, then the border, and
            // the handles on top.
            addTextView.addView(addTextView.getMainView(), mainViewParams);
            addTextView.addView(addTextView.borderView, borderParams);
            addTextView.addView(addTextView.scaleHandle, scaleParams);
            addTextView.addView(addTextView.deleteHandle, deleteParams);
            addTextView.addView(addTextView.editHandle, editParams);
            addTextView.addView(addTextView.rotateHandle, rotateParams);
            addTextView.setOnTouchListener(touchListener);
            addTextView.rotateHandle.setOnTouchListener(touchListener);
            addTextView.scaleHandle.setOnTouchListener(touchListener);
            addTextView.deleteHandle.setOnTouchListener(touchListener);
            // Delete gets both the shared touch listener and a click listener, while edit gets
            // only a click listener.
            addTextView.deleteHandle.setOnClickListener(new DeleteClickListener(addTextView));
            addTextView.editHandle.setOnClickListener(new EditClickListener(addTextView));
            addTextView.alignment = 0;
            addTextView.textSize = 24.0f;
            addTextView.setText("Double tap to Edit");
            // The style is applied twice, first with the BELL.TTF asset and later with
            // Typeface.DEFAULT. The item therefore ends with the system default typeface, size 24
            // and black text, and currentTypeface holds Typeface.DEFAULT.
            Typeface defaultTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/BELL.TTF");
            activity.currentTypeface = defaultTypeface;
            addTextView.setTypefaceStyle(defaultTypeface, 0);
            int defaultColor = Color.BLACK;
            addTextView.setTextColor(defaultColor);
            addTextView.setShadowColor(defaultColor, 0);
            addTextView.setTextSize(24.0f);
            addTextView.setTypefaceStyle(activity.currentTypeface, 0);
            addTextView.setTextColor(defaultColor);
            // Once stored in this static field, the item is the one whose handles get hidden at
            // the top of this branch on the next opening click.
            StickerAndTextViewActivity.stickerView = addTextView;
            activity.sizeSeekBar.setProgress(0);
            addTextView.getShadowColor();
            // shadowAlpha is loaded from the item's shadow width.
            activity.shadowAlpha = addTextView.getShadowWidth();
            activity.shadowSeekBar.setProgress(0);
            Typeface defaultSystemTypeface = Typeface.DEFAULT;
            activity.currentTypeface = defaultSystemTypeface;
            addTextView.setTypefaceStyle(defaultSystemTypeface, 0);
            addTextView.setTextColor(defaultColor);
            addTextView.getShadowColor();
            activity.shadowAlpha = addTextView.getShadowWidth();
            activity.sizeSeekBar.setProgress(0);
            activity.refreshAlignmentState();
            // Text items pass 14 to OperationCallback, where bitmap stickers pass 15.
            addTextView.setOperationListener(new OperationCallback(activity, addTextView, 14));
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE. The item
            // is therefore centered in editLayout at 300x300 px, and these params replace the
            // square set earlier.
            RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(300, 300);
            addParams.addRule(13, -1);
            activity.editLayout.addView(addTextView, addParams);
            // Text items go into stickerList and not into pendingItems, so they do not count
            // toward the ten-sticker limit on bitmap stickers.
            activity.stickerList.add(addTextView);
            ViewTintHelper.tintText(activity, R.color.colorPrimaryGray, activity.toolLabel);
            ViewTintHelper.tintIcon(activity, R.color.colorPrimaryGray, activity.addTextButton);
        }
    }
}
