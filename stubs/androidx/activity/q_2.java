// Stand-in for AndroidX's obfuscated EdgeToEdge helper q_2 (AndroidX is not served by Maven
// Central): content draws behind the system bars.
package androidx.activity;

import android.app.Activity;

public class q_2 {
    public static void a(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}
