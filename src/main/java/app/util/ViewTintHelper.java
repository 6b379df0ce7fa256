/*
 * Static helpers that resolve a colour resource and apply it as an icon's colour filter or a
 * label's text colour, plus two plain string joins. The image and text variants only forward to
 * the icon and label ones.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Colours the editors' tool icons and labels from a colour resource, and joins log texts.
 */
public final class ViewTintHelper {
    /**
     * Private so no instance is made; every member is static.
     */
    private ViewTintHelper() {
    }

    public static void tintIcon(Context context, int colorRes, ImageView icon) {
        // getColor turns the resource id into a colour int, and an unknown id throws from
        // Resources.
        icon.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void tintImage(Context context, int colorRes, ImageView image) {
        tintIcon(context, colorRes, image);
    }

    public static void tintLabel(Context context, int colorRes, TextView label) {
        label.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void tintText(Context context, int colorRes, TextView text) {
        tintLabel(context, colorRes, text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
