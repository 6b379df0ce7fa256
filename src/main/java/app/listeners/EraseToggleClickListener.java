/*
 * Makes the proceed step depend on network availability. When offline, a toast is shown. When
 * online, with confirmEnabled set and confirmLayout hidden, the first click only shows the
 * confirmation layout; in any other case the layout is hidden and proceed runs.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.EraseImage;

public final class EraseToggleClickListener implements View.OnClickListener {

    public final EraseImage eraseImage;

    public EraseToggleClickListener(EraseImage eraseImage) {
        this.eraseImage = eraseImage;
    }

    @Override
    public void onClick(View v) {
        if (eraseImage.isNetworkAvailable()) {
            // A second click while the layout is visible takes the else branch, so that click acts
            // as the confirmation.
            if (eraseImage.confirmEnabled && EraseImage.confirmLayout.getVisibility() == View.INVISIBLE) {
                EraseImage.confirmLayout.setVisibility(View.VISIBLE);
            } else {
                EraseImage.confirmLayout.setVisibility(View.INVISIBLE);
                eraseImage.proceed();
            }
        } else {
            Toast.makeText(eraseImage, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }
}
