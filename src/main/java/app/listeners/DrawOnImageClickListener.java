/*
 * Click handler for the hand-crop screen that only shows a short "Draw on Image" toast; it changes
 * no state and ignores the clicked view.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.HandCropActivity;

public final class DrawOnImageClickListener
        implements View.OnClickListener {
    public final HandCropActivity activity;

    public DrawOnImageClickListener(HandCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "Draw on Image ", Toast.LENGTH_SHORT).show();
    }
}
