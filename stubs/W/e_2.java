// Stand-in for an AndroidX view helper (under its shrunk name): n is called by TaskRunner's case 5.
package W;

public interface e_2 {
    void n(int state);
}
