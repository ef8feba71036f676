/*
 * Parcelable snapshot that carries one integer, the behavior's h field, on top of AbsSavedState;
 * the Parcel constructor reads it back in the same position that writeToParcel writes it, after
 * the superclass data.
 */
package app.sidesheet;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new M1.c_2(5);
    public final int behaviorState;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.behaviorState = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.behaviorState);
    }

    /**
     * Starts from EMPTY_STATE, so no superclass state is carried along.
     */
    public SideSheetSavedState(SideSheetBehavior<?> behavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.behaviorState = behavior.h;
    }
}
