// Stand-in for the AppCompat activity base (AppCompatActivity under its shrunk name).
package h;

import android.app.Activity;

/**
 * A plain Activity: the screens use no AppCompat feature beyond what Activity gives.
 */
public class m_2 extends Activity {
}
