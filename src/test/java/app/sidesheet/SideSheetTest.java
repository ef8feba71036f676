/*
 * Unit-tests the side-sheet pieces against one SideSheetBehavior. SideSheetDragCallback is built
 * for kinds 0 and 1 and checked against fixed field values and view positions. SideSheetSavedState
 * goes through a Parcel and back. SideSheetStateSetter is checked for the values it rejects and
 * for applying a value only after a pending layout.
 */
package app.sidesheet;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SideSheetTest {
    /**
     * JUnit makes a new test instance per method, so fields set in one test never reach another.
     */
    private final SideSheetBehavior<View> b = new SideSheetBehavior<>();

    /**
     * The view is laid out directly, 10 pixels tall from left to right, so its edges are fixed
     * without a measure pass.
     */
    private static View view(int left, int right) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.layout(left, 0, right, 10);
        return v;
    }

    @Test
    public void dragGeometryPerEdge() {
        // Every expected number below follows from these five values; changing one means
        // recomputing the assertions.
        b.k = 0.1f; b.l = 100; b.m = 1000; b.n = 20; b.o = 10;
        SideSheetDragCallback left = new SideSheetDragCallback(b, 0), right = new SideSheetDragCallback(b, 1);
        // Results come in pairs one pixel apart (69 and 70 here, 945 and 946 below), pinning
        // exactly where each check flips.
        assertTrue(left.A(600, 100) && left.N(view(-50, 0), 100) && left.z(view(0, 69)));
        assertFalse(left.A(500, 0) || left.A(600, 700) || left.N(view(-50, 0), 500) || left.z(view(0, 70)));
        assertEquals(0.5f, left.b(-40), 0f); // from n() = -110 to l() = 30
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(0, 0);
        left.P(lp, 100, 42);
        left.P(lp, -150, -50);
        assertEquals(42, left.a(lp));
        right.P(lp, 100, 42);
        assertEquals(900, right.a(lp));
        assertEquals(1f, right.b(890), 0f);
        assertTrue(right.z(view(946, 990)));
        assertFalse(right.z(view(945, 990)));
    }

    @Test
    public void savedStateRoundTrip() {
        // The value 3 set before writing must come back as behaviorState. setDataPosition(0)
        // rewinds so CREATOR reads from the start.
        b.h = 3;
        Parcel p = Parcel.obtain();
        new SideSheetSavedState(b).writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals(3, SideSheetSavedState.CREATOR.createFromParcel(p).behaviorState);
    }

    @Test
    public void stateSetterRefusesDragStatesAndPostsWhileLayoutPending() {
        // Values 1 and 2 both throw IllegalArgumentException; only the message for 2 is pinned.
        assertThrows(IllegalArgumentException.class, () -> new SideSheetStateSetter(b, 1).perform(null));
        assertEquals("STATE_SETTLING should not be set externally.", assertThrows(IllegalArgumentException.class,
                () -> new SideSheetStateSetter(b, 2).perform(null)).getMessage());
        // Before any view is given to the behavior, 3 is applied at once and perform returns true.
        assertTrue(new SideSheetStateSetter(b, 3).perform(null));
        assertEquals(3, b.h);
        // Attaches a view to a real activity's content and idles so its first layout completes. It
        // then requests another layout, so one is pending when 5 is set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        b.p = new WeakReference<>(new View(activity));
        parent.addView(b.p.get());
        idleMainLooper();
        parent.requestLayout();
        // While that layout is pending the value stays 3; it becomes 5 only after the main looper
        // runs.
        assertTrue(new SideSheetStateSetter(b, 5).perform(null));
        assertEquals(3, b.h);
        idleMainLooper();
        assertEquals(5, b.h);
    }
}
