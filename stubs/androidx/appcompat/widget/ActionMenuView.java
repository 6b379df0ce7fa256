// Stand-in for AppCompat's ActionMenuView: only the presenter field TaskRunner's case 3 reads.
package androidx.appcompat.widget;

public class ActionMenuView {
    public m.m_2 I;
}
