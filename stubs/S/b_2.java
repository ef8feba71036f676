// Stand-in for AndroidX's obfuscated AbsSavedState S.b_2 (AndroidX is not served by Maven
// Central): it passes all work to android.view.AbsSavedState.
package S;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public abstract class b_2 extends AbsSavedState {

    protected b_2(Parcelable superState) {
        super(superState);
    }

    protected b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
