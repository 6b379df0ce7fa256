/*
 * Seek bar listener for the sticker screen that serves two bars through `mode`. Mode 0 sets the
 * shadow alpha of the static sticker view, and any other mode sets its text size. Each change is
 * both stored on the activity and applied, and every branch does nothing when no sticker view
 * exists.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class StickerTextSeekListener
        implements SeekBar.OnSeekBarChangeListener {
    public final StickerAndTextViewActivity activity;
    /**
     * 0 selects shadow alpha; any other value selects font size.
     */
    public final int mode;

    public StickerTextSeekListener(StickerAndTextViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            default:
                if (StickerAndTextViewActivity.stickerView != null) {
                    // Progress is used as the size unchanged, so the bar's range is the size
                    // range.
                    activity.fontSize = progress;
                    System.out.println(progress);
                    StickerAndTextViewActivity.stickerView.setTextSize(activity.fontSize);
                }
                break;
            case 0:
                if (StickerAndTextViewActivity.stickerView != null) {
                    activity.shadowAlpha = progress;
                    System.out.println(progress);
                    // Keeps the sticker's current shadow color and replaces only its alpha with
                    // the new progress.
                    int color = StickerAndTextViewActivity.stickerView.getShadowColor();
                    StickerAndTextViewActivity.stickerView.setShadowColor(color, activity.shadowAlpha);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
                if (StickerAndTextViewActivity.stickerView != null) {
                    // On release, the bar is set to the stored `fontSize`, which
                    // `onProgressChanged` has already set to that progress, so the thumb stays
                    // where the size was applied.
                    seekBar.setProgress(activity.fontSize);
                }
                break;
            case 0:
                break;
        }
    }
}
