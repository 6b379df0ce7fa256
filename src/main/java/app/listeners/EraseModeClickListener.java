/*
 * Puts the erase screen into erase mode when its tool button is tapped. It highlights the erase
 * icon and text, makes eraseMode the only true static mode flag, and sets eraseView to mode 1 with
 * the first touch mode on. It then shows the erase options panel and hides the brush and auto
 * panels.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.EraseImage;
import com.dalladex.halloweenphotoeditor.R;

public final class EraseModeClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseModeClickListener(EraseImage eraseImage) { this.eraseImage = eraseImage; }

    @Override
    public void onClick(View view) {
        eraseImage.resetToolColors();
        eraseImage.eraseIcon.setColorFilter(eraseImage.getResources().getColor(R.color.colorPrimary));
        eraseImage.eraseText.setTextColor(eraseImage.getResources().getColor(R.color.colorPrimary));
        EraseImage.backgroundEnabled = false;
        EraseImage.restoreEnabled = false;
        EraseImage.eraseMode = true;
        EraseImage.brushMode = false;
        eraseImage.eraseView.setMode(1);
        eraseImage.eraseView.setTouchModes(true, false);
        EraseImage.brushOptionsLayout.setVisibility(View.INVISIBLE);
        EraseImage.eraseOptionsLayout.setVisibility(View.VISIBLE);
        EraseImage.autoOptionsLayout.setVisibility(View.INVISIBLE);
    }
}
