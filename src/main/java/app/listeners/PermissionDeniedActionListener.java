package app.listeners;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.view.View;

import com.dalladex.halloweenphotoeditor.MainActivity;

/**
 * The snackbar action shown after the storage permission was denied: asks for it again.
 */
public final class PermissionDeniedActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public PermissionDeniedActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 2);
    }
}
