// Stand-in for AndroidX's AccessibilityViewCommand (not served by Maven Central).
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view);
}
