package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class ExitClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;
    public ExitClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() only schedules the close, so callSuperBackPressed still runs on the live activity.
        activity.menuLayout.setVisibility(View.INVISIBLE);
        activity.finish();
        StickerAndTextViewActivity.callSuperBackPressed(activity);
    }
}
