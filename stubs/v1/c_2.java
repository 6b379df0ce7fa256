// Stand-in for the photo filter library's Filter (shrunk name v1.c_2): a list of sub-filters,
// each a colour mapping of one ARGB pixel, applied in the order they were added.
package v1;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

public class c_2 {
    public final List<IntUnaryOperator> subFilters = new ArrayList<>();

    public c_2(int ignored) {
    }

    public void a(IntUnaryOperator subFilter) {
        subFilters.add(subFilter);
    }

    /** Returns a filtered copy of the bitmap (the bitmap itself is left as it is). */
    public Bitmap e(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (IntUnaryOperator subFilter : subFilters) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = subFilter.applyAsInt(pixels[i]);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
