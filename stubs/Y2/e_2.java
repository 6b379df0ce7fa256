// Stand-in for the photo filter library's tone curve sub-filter (shrunk name Y2.e_2): maps each
// colour channel through the straight lines joining the given points (sorted by x).
package Y2;

import android.graphics.Color;

import java.util.function.IntUnaryOperator;

import W2.a_2;

public class e_2 implements IntUnaryOperator {
    public final int[] curve = new int[256];

    public e_2(a_2[] points) {
        for (int level = 0, p = 0; level < 256; level++) {
            while (p < points.length - 2 && level > points[p + 1].x) {
                p++;
            }
            a_2 from = points[p], to = points[p + 1];
            float value = from.y + (to.y - from.y) * (level - from.x) / (to.x - from.x);
            curve[level] = Math.max(0, Math.min(255, Math.round(value)));
        }
    }

    @Override
    public int applyAsInt(int argb) {
        return Color.argb(Color.alpha(argb), curve[Color.red(argb)], curve[Color.green(argb)], curve[Color.blue(argb)]);
    }
}
