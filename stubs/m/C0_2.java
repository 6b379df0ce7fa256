// Stand-in for an AppCompat view (under its shrunk name): the field and call TaskRunner's case 2 uses.
package m;

import android.content.Context;
import android.view.View;

public abstract class C0_2 extends View {
    public Object A;

    public C0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
