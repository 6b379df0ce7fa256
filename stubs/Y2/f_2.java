// Stand-in for the photo filter library's black and white sub-filter (shrunk name Y2.f_2): each
// pixel becomes the grey of its luminance; alpha is kept.
package Y2;

import android.content.Context;
import android.graphics.Color;

import java.util.function.IntUnaryOperator;

public class f_2 implements IntUnaryOperator {
    public f_2(Context context) {
    }

    @Override
    public int applyAsInt(int argb) {
        int grey = Math.round(0.299f * Color.red(argb) + 0.587f * Color.green(argb) + 0.114f * Color.blue(argb));
        return Color.argb(Color.alpha(argb), grey, grey, grey);
    }
}
