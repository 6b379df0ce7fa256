// Stand-in for AppCompat's Toolbar: only the menu view field TaskRunner's case 3 reads.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView p;
}
