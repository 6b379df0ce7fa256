// Stand-in for Room's framework SQLite database (under its shrunk name): p and its transaction calls.
package v0;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public SQLiteDatabase p;

    public void a() {
        p.beginTransaction();
    }

    public void l() {
        p.setTransactionSuccessful();
    }

    public void f() {
        p.endTransaction();
    }
}
