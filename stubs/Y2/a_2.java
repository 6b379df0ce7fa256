// Stand-in for the photo filter library's invert sub-filter (shrunk name Y2.a_2): each colour
// channel becomes 255 minus itself; alpha is kept.
package Y2;

import java.util.function.IntUnaryOperator;

public class a_2 implements IntUnaryOperator {
    @Override
    public int applyAsInt(int argb) {
        return argb ^ 0x00FFFFFF;
    }
}
