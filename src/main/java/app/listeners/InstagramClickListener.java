/*
 * Forwards the tapped view to ShareImage.Instagram, leaving all of the sharing to that method.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ShareImage;

public final class InstagramClickListener implements View.OnClickListener {

    public final ShareImage shareImage;

    public InstagramClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View view) {
        shareImage.Instagram(view);
    }
}
