// Stand-in for Material's snackbar base layout (under its shrunk name).
package P2;

import android.content.Context;
import android.widget.FrameLayout;

/** The snackbar's view: a dark bar holding its SnackbarContentLayout. */
public class j_2 extends FrameLayout {
    public j_2(Context context) {
        super(context);
        setBackgroundColor(0xFF323232);
    }
}
