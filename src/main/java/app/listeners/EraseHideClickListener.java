/*
 * On click, hides this EraseImage's exitLayout and then passes the EraseImage to the static
 * exitEditor method.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseHideClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseHideClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        eraseImage.exitLayout.setVisibility(View.INVISIBLE);
        // The layout is hidden first, so it is already invisible when exitEditor runs.
        EraseImage.exitEditor(eraseImage);
    }
}
