// Stand-in for AppCompat's ActionMenuPresenter (under its shrunk name): l is called by TaskRunner's case 3.
package m;

public interface m_2 {
    void l();
}
