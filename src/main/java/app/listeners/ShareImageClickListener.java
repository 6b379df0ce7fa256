/*
 * Forwards the tapped view to ShareImage.ShareImage, leaving all of the sharing to that method.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ShareImage;

public final class ShareImageClickListener implements View.OnClickListener {

    public final ShareImage shareImage;

    public ShareImageClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View view) {
        shareImage.ShareImage(view);
    }
}
