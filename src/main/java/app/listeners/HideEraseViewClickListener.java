/*
 * Click handler that hides the erase screen's hint view; INVISIBLE keeps the view's layout space,
 * so nearby views do not shift.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.EraseImage;

public final class HideEraseViewClickListener implements View.OnClickListener {
    public final EraseImage eraseImage;

    public HideEraseViewClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        eraseImage.hintView.setVisibility(View.INVISIBLE);
    }
}
