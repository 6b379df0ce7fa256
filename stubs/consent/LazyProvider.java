// Stand-in for the User Messaging Platform's lazy provider (dagger Lazy).
package consent;

/**
 * Gives the object it holds.
 */
public class LazyProvider {
    public Object value;

    public LazyProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
