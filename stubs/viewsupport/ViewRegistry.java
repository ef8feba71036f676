// Stand-in for AndroidX's ViewCompat static view map (obfuscated K.S_2.a; AndroidX is not served by
// Maven Central). Callers read it and never use it.
package viewsupport;

import java.util.WeakHashMap;

public class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
