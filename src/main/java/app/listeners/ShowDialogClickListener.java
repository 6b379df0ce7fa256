/*
 * Clears the editing state, hides the align panel and font list, and opens the unlock-category
 * dialog. The dialog's cancel and unlock buttons are wired to listeners that receive the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public ShowDialogClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deselectStickers();
        activity.clearSelectionHighlights();
        activity.hideScrollPanels();
        activity.alignPanel.setVisibility(View.INVISIBLE);
        activity.fontList.setVisibility(View.INVISIBLE);
        activity.getClass();
        // Each click builds a new Dialog and stores it in activity.dialog, replacing any earlier
        // one.
        activity.dialog = new Dialog(activity, R.style.DialogTheme1);
        activity.dialog.setContentView(R.layout.dialog_unlock_category);
        // Both buttons must exist in dialog_unlock_category, because their listeners are set on
        // the next lines without a null check.
        Button cancelButton = (Button) activity.dialog.findViewById(R.id.button_cancel);
        Button unlockButton = (Button) activity.dialog.findViewById(R.id.button_unlock);
        System.out.println("j;kgm bhytnm b");
        cancelButton.setOnClickListener(new CancelDialogClickListener(activity));
        unlockButton.setOnClickListener(new UnlockCategoryClickListener(activity));
        // A finishing activity skips show(), since the window the dialog would attach to is going
        // away.
        if (!activity.isFinishing()) {
            activity.dialog.show();
        }
    }
}
