// Stand-in for AndroidX's obfuscated fragment transaction a_2 (BackStackRecord; AndroidX is not
// served by Maven Central): it forwards to an android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;
    /** Transition, e.g. 4097 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN; 0 = none. */
    public int f;

    public a_2(FragmentManager manager) {
        transaction = manager.platform.beginTransaction();
    }

    /** op 1 = add into the container, op 2 = replace what the container holds. */
    public void e(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) transaction.replace(containerViewId, fragment, tag);
        else if (op == 1) transaction.add(containerViewId, fragment, tag);
        else throw new IllegalArgumentException("Unknown op " + op);
    }

    /** Commits asynchronously and returns the commit id. */
    public int d(boolean allowStateLoss) {
        if (f != 0) transaction.setTransition(f);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
