// Stand-in for FileProvider's path strategy (under its shrunk name).
package E;

import java.util.HashMap;

/** The authority a and the roots b (name to canonical directory) that a FileProvider serves. */
public class g_2 {
    public final String a;
    public final HashMap b = new HashMap();

    public g_2(String a) {
        this.a = a;
    }

    /** Whether path is rootPath itself or lies under it. */
    public static boolean a(String path, String rootPath) {
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
