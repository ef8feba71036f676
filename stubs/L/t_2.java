// Stand-in for AndroidX's obfuscated accessibility-view-command interface L.t_2 (AndroidX is not
// served by Maven Central).
package L;

import android.view.View;

public interface t_2 {
    boolean f(View view);
}
