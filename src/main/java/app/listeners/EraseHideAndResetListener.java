/*
 * On click, hides the static confirmLayout shared through EraseImage and then calls proceed on the
 * given EraseImage, the same two steps EraseToggleClickListener takes in its fallback branch.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseHideAndResetListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseHideAndResetListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        EraseImage.confirmLayout.setVisibility(View.INVISIBLE);
        eraseImage.proceed();
    }
}
