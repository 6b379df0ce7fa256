/*
 * A store-page button for the share screen. It does nothing while another app is on top, opens the
 * store page when the network is up, and otherwise shows a toast.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.ShareImage;

/**
 * Opens the developer's page in the store, as MainActivity.onMoreApps does; offline only a toast.
 */
public final class MoreAppsClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public MoreAppsClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View v) {
        // An app over this screen means the tap is ignored, before any network check.
        if (shareImage.isOtherAppOnTop(shareImage)) {
            return;
        }
        if (shareImage.isNetworkConnected()) {
            shareImage.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        } else {
            Toast.makeText(shareImage, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
