/*
 * Starts image processing: it shows a progress dialog, highlights the process tool, clears the
 * auto, erase and restore flags, turns off both eraseView touch modes, hides all three option
 * panels, and posts a TaskRunner with code 16 to run after 500 ms.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseProcessClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseProcessClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept in eraseImage.progressDialog, and this listener never dismisses it.
        eraseImage.progressDialog = ProgressDialog.show(eraseImage, "Please Wait",
                "Image is processing");
        eraseImage.resetToolColors();
        eraseImage.processIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_active));
        eraseImage.processText.setTextColor(eraseImage.getResources().getColor(R.color.tool_active));
        // zoomSelected is left unchanged here, whereas the manual and auto listeners both clear
        // it.
        EraseImage.autoSelected = false;
        EraseImage.eraseSelected = false;
        EraseImage.restoreSelected = false;
        eraseImage.eraseView.setTouchModes(false, false);
        EraseImage.autoOptionsLayout.setVisibility(View.INVISIBLE);
        EraseImage.brushOptionsLayout.setVisibility(View.INVISIBLE);
        EraseImage.eraseOptionsLayout.setVisibility(View.INVISIBLE);
        eraseImage.handler.postDelayed(new TaskRunner(16, this), 500L);
    }
}
