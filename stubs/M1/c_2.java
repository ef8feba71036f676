// Stand-in for Material's obfuscated shared Parcelable creator M1.c_2 (Material is not served by
// Maven Central). Only case 5 (SideSheetSavedState) is used.
package M1;

import android.os.Parcel;
import android.os.Parcelable;

import app.sidesheet.SideSheetSavedState;

@SuppressWarnings("rawtypes")
public final class c_2 implements Parcelable.ClassLoaderCreator {
    public final int which;

    public c_2(int which) {
        this.which = which;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (which == 5) {
            return new SideSheetSavedState(source, loader);
        }
        throw new IllegalStateException("Unknown creator " + which);
    }

    @Override
    public Object[] newArray(int size) {
        if (which == 5) {
            return new SideSheetSavedState[size];
        }
        throw new IllegalStateException("Unknown creator " + which);
    }
}
