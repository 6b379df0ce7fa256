// Stand-in for the photo filter library's curve point (shrunk name W2.a_2): input and output
// levels 0..255.
package W2;

public class a_2 {
    public final float x, y;

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
