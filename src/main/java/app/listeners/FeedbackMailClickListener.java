/*
 * Opens a feedback email through a chooser unless isOtherAppOnTop reports another app in front,
 * and cancels the dialog in either case.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalladex.halloweenphotoeditor.ShareImage;

public final class FeedbackMailClickListener implements View.OnClickListener {

    public final ShareImage shareImage;
    public final Dialog dialog;

    public FeedbackMailClickListener(ShareImage shareImage, Dialog dialog) {
        this.shareImage = shareImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!shareImage.isOtherAppOnTop(shareImage)) {
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for HalloweenPhotoEditor App");
            emailIntent.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
            emailIntent.setType("text/html");
            // setPackage limits the intent to the Gmail app, so the chooser offers no other mail
            // clients.
            emailIntent.setPackage("com.google.android.gm");
            shareImage.startActivity(Intent.createChooser(emailIntent, "Send mail"));
        }
        // The dialog is cancelled on both paths, so its cancel listeners run even when no mail is
        // sent.
        dialog.cancel();
    }
}
