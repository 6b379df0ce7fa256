package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.MainActivity;

/**
 * The exit panel's stay answer: hides the panel and keeps the main screen open.
 */
public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SecondaryButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.setVisibility(View.GONE);
    }
}
