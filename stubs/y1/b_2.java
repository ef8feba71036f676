// Stand-in for Play Services' obfuscated feature table y1.b_2 (Play Services is not served by
// Maven Central): the telemetry client's feature list, empty here.
package y1;

import com.google.android.gms.common.Feature;

public final class b_2 {
    public static final Feature[] b = new Feature[0];
}
