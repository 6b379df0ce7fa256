/*
 * Switches the erase screen into auto mode, the counterpart of EraseManualClickListener: it
 * highlights the auto icon and label, makes autoSelected the only true flag, and shows the auto
 * and brush panels while hiding the erase panel.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseOverlayClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseOverlayClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        // resetToolColors runs first so the previously active tool loses its highlight before the
        // auto tool gains it.
        eraseImage.resetToolColors();
        eraseImage.autoIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_active));
        eraseImage.autoText.setTextColor(eraseImage.getResources().getColor(R.color.tool_active));
        EraseImage.autoSelected = true;
        EraseImage.eraseSelected = false;
        EraseImage.restoreSelected = false;
        EraseImage.zoomSelected = false;
        eraseImage.eraseView.setMode(2);
        eraseImage.eraseView.setTouchModes(false, true);
        EraseImage.autoOptionsLayout.setVisibility(View.VISIBLE);
        EraseImage.brushOptionsLayout.setVisibility(View.VISIBLE);
        EraseImage.eraseOptionsLayout.setVisibility(View.INVISIBLE);
    }
}
