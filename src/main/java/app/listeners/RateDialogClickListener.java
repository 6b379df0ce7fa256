/*
 * Handles the positive button of the rate dialog. It stores firstTimeKey under isFirstTime in the
 * private FirstTime preferences, opens the app's store page unless isOtherAppOnTop reports true,
 * and then cancels the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalladex.halloweenphotoeditor.ShareImage;

public final class RateDialogClickListener implements View.OnClickListener {

    public final ShareImage shareImage;
    public final Dialog dialog;

    public RateDialogClickListener(ShareImage shareImage, Dialog dialog) {
        this.shareImage = shareImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String string = shareImage.firstTimeKey;
        SharedPreferences sharedPreferences = shareImage.getSharedPreferences("FirstTime", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("isFirstTime", string);
        editor.apply();
        editor.commit();

        // The market: URI needs a store app to handle it. When none exists,
        // ActivityNotFoundException is thrown and the same page is opened as a web URL instead.
        if (!shareImage.isOtherAppOnTop(shareImage)) {
            try {
                shareImage.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.halloweenphotoeditor")));
            } catch (ActivityNotFoundException e) {
                shareImage.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.halloweenphotoeditor")));
            }
        }

        dialog.cancel();
    }
}
