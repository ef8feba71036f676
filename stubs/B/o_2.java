// Stand-in for Material's obfuscated settle runnable B.o_2 (Material is not served by Maven
// Central): case 1 settles a SideSheetBehavior to the given state.
package B;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class o_2 implements Runnable {
    public final Object target;
    public final int value;
    public final int which;

    public o_2(Object target, int value, int which) {
        this.target = target;
        this.value = value;
        this.which = which;
    }

    @Override
    public void run() {
        if (which == 1) {
            ((SideSheetBehavior) target).r(value);
        }
    }
}
