/*
 * Shares to Facebook only when one of four Facebook package names resolves through the
 * PackageManager and is enabled; otherwise a toast is shown.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.ShareImage;

public final class FacebookShareClickListener implements View.OnClickListener {

    public final ShareImage shareImage;

    public FacebookShareClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View view) {
        String str1 = "";

        if (shareImage.activity != null) {
            PackageManager packageManager = shareImage.activity.getPackageManager();
            String FACEBOOK_LITE = "com.facebook.lite";
            // Each fallback name is tried only when the lookup before it throws, as
            // getApplicationInfo does for an uninstalled package. A package that is found but
            // disabled leaves str1 empty and ends the search.
            try {
                if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                    str1 = "com.facebook.katana";
                }
            } catch (Exception e) {
                try {
                    if (packageManager.getApplicationInfo(FACEBOOK_LITE, 0).enabled) {
                        str1 = FACEBOOK_LITE;
                    }
                } catch (Exception e2) {
                    try {
                        if (packageManager.getApplicationInfo("com.facebook.android", 0).enabled) {
                            str1 = "com.facebook.android";
                        }
                    } catch (Exception e3) {
                        try {
                            if (packageManager.getApplicationInfo("com.example.facebook", 0).enabled) {
                                str1 = "com.example.facebook";
                            }
                        } catch (Exception e4) {
                        }
                    }
                }
            }
        }

        // An empty str1, which is also the result when activity is null, means no usable package
        // was found. The chosen name itself is not passed to Facebook(view).
        if (str1.equals("")) {
            Toast.makeText(shareImage.activity, "Facebook not installed please try later!!!", Toast.LENGTH_SHORT).show();
        } else {
            shareImage.Facebook(view);
        }
    }
}
