package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import v1.c_2;

/** The text screen's font chain and the editors' colour overlay filter. */
public final class StyleHelper {

    /** Sets the font asset on the button and returns the view with the next id. */
    public static View setFontAndFindNext(Activity activity, String font, Button button, int nextId) {
        button.setTypeface(Typeface.createFromAsset(activity.getAssets(), font));
        return activity.findViewById(nextId);
    }

    /**
     * Adds a sub-filter that lays the colour (red, green, blue, each 0..1) over the photo at 30%
     * opacity.
     */
    public static void addColorOverlay(float red, float green, float blue, c_2 filter) {
        filter.a(argb -> Color.argb(Color.alpha(argb),
                Math.round(Color.red(argb) * 0.7f + red * 255 * 0.3f),
                Math.round(Color.green(argb) * 0.7f + green * 255 * 0.3f),
                Math.round(Color.blue(argb) * 0.7f + blue * 255 * 0.3f)));
    }
}
