/*
 * Opens the privacy policy page in whichever app handles a view intent for it, but only when the
 * activity reports a network connection.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.MainActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When offline, only a toast is shown and no intent is sent.
        if (!activity.hasNetworkConnection()) {
            Toast.makeText(activity, "Please connect to Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        // If no installed app can open the page, the ActivityNotFoundException is caught and the
        // tap does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/privacypolicynew.php")));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
