// Stand-in for AndroidX Data Binding's DataBinderMapper (under its shrunk name).
package X;

import java.util.Collections;
import java.util.List;

public abstract class a_2 {
    /** The mappers this one depends on: none by default. */
    public List a() {
        return Collections.emptyList();
    }
}
