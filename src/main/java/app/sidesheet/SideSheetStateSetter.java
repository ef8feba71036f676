/*
 * Accessibility command that moves a side sheet to a fixed target state. States 1 and 2 are
 * rejected with an exception; a sheet whose child reference is missing or cleared gets r(target)
 * at once; otherwise an o_2 runnable built from the sheet and the state either runs directly or is
 * posted to the child view. Every path that does not throw returns true.
 */
package app.sidesheet;

import B.o_2;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateSetter implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        int target = this.state;
        if (target == 1 || target == 2){
            throw new IllegalArgumentException("STATE_" + (target == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        SideSheetBehavior sheet = this.behavior;
        Reference referenceChild = sheet.p;
        if (referenceChild == null || referenceChild.get() == null) {
            sheet.r(target);
            return true;
        }

        View child = (View) sheet.p.get();
        o_2 runnable = new o_2(sheet, this.state, 1);
        ViewParent parent = child.getParent();
        // Posting defers only when the parent has a layout pending and the child is attached to a
        // window; a detached child falls through and runs the runnable at once.
        if (parent != null && parent.isLayoutRequested()) {
            if (child.isAttachedToWindow()) {
                child.post(runnable);
                return true;
            }
        }
        runnable.run();
        return true;
    }
}
