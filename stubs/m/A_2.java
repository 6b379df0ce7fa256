// Stand-in for Room's SimpleSQLiteQuery (under its shrunk name): the SQL text a.
package m;

public class A_2 {
    public final String a;

    public A_2(String a) {
        this.a = a;
    }
}
