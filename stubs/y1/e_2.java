// Stand-in for Glide's RequestOptions (under its shrunk name).
package y1;

/** h sets the override size a load is fitted into. */
public class e_2 {
    public int width = -1;
    public int height = -1;

    public e_2 h(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
