// Stand-in for AndroidX FileProvider's SimplePathStrategy (not served by Maven Central): the
// provider's authority and its named, canonical root folders.
package common;

import java.util.HashMap;

public final class RootPathStrategy {
    public final String authority;
    /** Root name to canonical File; raw because FileMenuListener casts its entry set. */
    public final HashMap roots = new HashMap();

    public RootPathStrategy(String authority) {
        this.authority = authority;
    }

    /** Whether path is root itself or lies inside it (the match ends at a folder boundary). */
    public static boolean belongsToRoot(String path, String root) {
        if (path.equals(root)) return true;
        return path.startsWith(root.endsWith("/") ? root : root + "/");
    }
}
