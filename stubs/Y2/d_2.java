// Stand-in for the photo filter library's brightness sub-filter (shrunk name Y2.d_2): adds 40 to
// each colour channel, up to 255.
package Y2;

import android.graphics.Color;

import java.util.function.IntUnaryOperator;

public class d_2 implements IntUnaryOperator {
    @Override
    public int applyAsInt(int argb) {
        return Color.argb(Color.alpha(argb), Math.min(255, Color.red(argb) + 40),
                Math.min(255, Color.green(argb) + 40), Math.min(255, Color.blue(argb) + 40));
    }
}
