/*
 * Flips the erase screen between two backgrounds behind the image. Each tap highlights the toggle
 * label, posts TaskRunner 17 to run after 300 ms, and then swaps backgroundVisible, the toggle
 * icon and the static backgroundView's drawable. The drawable becomes no_bg when the flag turns
 * true and checker when it turns false.
 */
package app.listeners;

import android.view.View;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.EraseImage;
import com.dalladex.halloweenphotoeditor.R;

public final class ToggleBackgroundClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public ToggleBackgroundClickListener(EraseImage eraseImage) { this.eraseImage = eraseImage; }

    @Override
    public void onClick(View view) {
        eraseImage.toggleLabel.setTextColor(eraseImage.getResources().getColor(R.color.colorPrimary));
        eraseImage.toggleButton.postDelayed(new TaskRunner(17, this), 300);

        if (!eraseImage.backgroundVisible) {
            eraseImage.backgroundVisible = true;
            eraseImage.toggleIcon.setImageResource(R.drawable.rotation_while);
            EraseImage.backgroundView.setBackgroundResource(R.drawable.no_bg);
        } else {
            eraseImage.backgroundVisible = false;
            eraseImage.toggleIcon.setImageResource(R.drawable.rotation);
            EraseImage.backgroundView.setBackgroundResource(R.drawable.checker);
        }
    }
}
