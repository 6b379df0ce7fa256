package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dalladex.halloweenphotoeditor.MainActivity;

/**
 * The snackbar action shown after the storage permission was refused: opens the app's settings
 * screen, where it can be granted.
 */
public final class StoragePermissionActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public StoragePermissionActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
