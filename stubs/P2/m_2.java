// Stand-in for Material's Snackbar (under its shrunk name).
package P2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * f makes a snackbar in the given parent with the app's permission message, g sets its action
 * (which also dismisses it), h shows it at the bottom of the parent until a dismisses it. One
 * snackbar shows at a time: h dismisses the one still showing.
 */
public class m_2 {
    private static m_2 shown;
    public final j_2 i;
    private final ViewGroup parent;

    private m_2(ViewGroup parent) {
        this.parent = parent;
        i = new j_2(parent.getContext());
        i.addView(new SnackbarContentLayout(parent.getContext(),
                "Storage permission is needed to save your photos", "Allow"));
    }

    public static m_2 f(View view) {
        return new m_2((ViewGroup) view);
    }

    public void g(View.OnClickListener listener) {
        ((SnackbarContentLayout) i.getChildAt(0)).getActionView().setOnClickListener(v -> {
            listener.onClick(v);
            a(1);
        });
    }

    public void h() {
        if (shown != null) {
            shown.a(4);
        }
        shown = this;
        parent.addView(i, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Dismisses the snackbar; event tells why (1 action, 3 by the app, 4 by the next snackbar). */
    public void a(int event) {
        parent.removeView(i);
    }
}
