package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.MainActivity;

/**
 * The exit panel's leave answer: closes the main screen and with it the app.
 */
public final class PrimaryButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrimaryButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
