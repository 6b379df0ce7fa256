package listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ChooseActivity;

/**
 * Option 0 takes a photo with the camera, option 1 picks one from the gallery.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final ChooseActivity activity;
    public final int option;

    public OptionClickListener(ChooseActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        if (option == 0) {
            activity.openCamera(v);
        } else {
            activity.openGallery(v);
        }
    }
}
