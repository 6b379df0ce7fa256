/*
 * Puts the erase screen into brush mode when its tool button is tapped. It retints the tool icons,
 * highlights the brush icon and label, and sets the static mode flags so that brushMode is the
 * only one true. It then turns off both touch modes on eraseView and hides all three option
 * panels.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.EraseImage;
import com.dalladex.halloweenphotoeditor.R;

public final class BrushModeClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public BrushModeClickListener(EraseImage eraseImage) { this.eraseImage = eraseImage; }

    @Override
    public void onClick(View view) {
        eraseImage.resetToolColors();
        eraseImage.brushIcon.setColorFilter(eraseImage.getResources().getColor(R.color.colorPrimary));
        eraseImage.brushLabel.setTextColor(eraseImage.getResources().getColor(R.color.colorPrimary));
        EraseImage.backgroundEnabled = false;
        EraseImage.restoreEnabled = false;
        EraseImage.eraseMode = false;
        EraseImage.brushMode = true;
        eraseImage.eraseView.setTouchModes(false, false);
        EraseImage.brushOptionsLayout.setVisibility(View.INVISIBLE);
        EraseImage.eraseOptionsLayout.setVisibility(View.INVISIBLE);
        EraseImage.autoOptionsLayout.setVisibility(View.INVISIBLE);
    }
}
