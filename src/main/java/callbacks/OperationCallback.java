package callbacks;

import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import stickers.BitmapStickerView;
import stickers.StickerTextView;

/**
 * What a sticker's touches and handles do on the sticker screen: type 14 serves a text sticker,
 * 15 an image sticker.
 */
public final class OperationCallback {
    public final StickerAndTextViewActivity activity;
    public final View sticker;
    public final int type;

    public OperationCallback(StickerAndTextViewActivity activity, View sticker, int type) {
        this.activity = activity;
        this.sticker = sticker;
        this.type = type;
    }

    /** Makes the sticker the selected one, the only one showing its controls. */
    public void onSelect() {
        activity.deselectStickers();
        switch (type) {
            case 14:
                StickerAndTextViewActivity.stickerView = (StickerTextView) sticker;
                StickerAndTextViewActivity.stickerView.setControlItemsHidden(false);
                activity.refreshAlignmentState();
                break;
            default:
                activity.stickerOverlay = (BitmapStickerView) sticker;
                activity.stickerOverlay.setInEdit(true);
                break;
        }
    }

    /**
     * Removes the sticker. A removed text sticker that was selected leaves no selection, and the
     * text tools close with it.
     */
    public void onDelete() {
        switch (type) {
            case 14:
                activity.editLayout.removeView(sticker);
                activity.stickerList.remove(sticker);
                if (StickerAndTextViewActivity.stickerView == sticker) {
                    StickerAndTextViewActivity.stickerView = null;
                    activity.hideScrollPanels();
                    activity.alignPanel.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                StickerAndTextViewActivity.canvasLayout.removeView(sticker);
                activity.pendingItems.remove(sticker);
                if (activity.stickerOverlay == sticker) {
                    activity.stickerOverlay = null;
                }
                break;
        }
    }

    /** Opens the text dialog on the (text) sticker. */
    public void onEdit() {
        activity.textInputDialog.bindSticker((StickerTextView) sticker);
        activity.textInputDialog.show();
    }
}
