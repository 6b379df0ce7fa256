/*
 * Switches the erase screen into manual erase mode: it clears all tool highlights, highlights the
 * erase icon and label, sets the static selection flags so only eraseSelected is true, configures
 * eraseView, and shows the brush and erase option panels while hiding the auto panel.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseManualClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseManualClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        eraseImage.resetToolColors();
        eraseImage.eraseIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_active));
        eraseImage.eraseText.setTextColor(eraseImage.getResources().getColor(R.color.tool_active));
        EraseImage.autoSelected = false;
        EraseImage.eraseSelected = true;
        EraseImage.restoreSelected = false;
        EraseImage.zoomSelected = false;
        // Mode 0 with touch modes (true, false) is the manual pairing, while the auto tool uses
        // mode 2 with (false, true).
        eraseImage.eraseView.setMode(0);
        eraseImage.eraseView.setTouchModes(true, false);
        EraseImage.autoOptionsLayout.setVisibility(View.INVISIBLE);
        EraseImage.brushOptionsLayout.setVisibility(View.VISIBLE);
        EraseImage.eraseOptionsLayout.setVisibility(View.VISIBLE);
    }
}
