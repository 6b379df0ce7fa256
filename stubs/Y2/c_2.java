// Stand-in for the photo filter library's night glow sub-filter (shrunk name Y2.c_2): a green
// night-vision glow, the pixel's luminance lifted in green and dimmed in red and blue.
package Y2;

import android.graphics.Color;

import java.util.function.IntUnaryOperator;

public class c_2 implements IntUnaryOperator {
    @Override
    public int applyAsInt(int argb) {
        float luminance = 0.299f * Color.red(argb) + 0.587f * Color.green(argb) + 0.114f * Color.blue(argb);
        return Color.argb(Color.alpha(argb), (int) (luminance * 0.3f),
                Math.min(255, (int) (luminance * 1.2f) + 20), (int) (luminance * 0.3f));
    }
}
