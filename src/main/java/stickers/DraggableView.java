package stickers;

import android.content.Context;

/** Size helper of the draggable stickers. */
public final class DraggableView {

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
