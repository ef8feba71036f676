// Stand-in for AndroidX's ViewCompat.setOnApplyWindowInsetsListener (obfuscated K.F.u; AndroidX is
// not served by Maven Central).
package viewsupport;

import android.view.View;

public class ViewInsets {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
        view.requestApplyInsets();
    }
}
