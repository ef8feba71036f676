// Stand-in for AndroidX's BackStackRecord, a fragment transaction (AndroidX is not served by Maven
// Central): it forwards to an android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {
    public final FragmentTransaction transaction;
    /** Transition, e.g. 4097 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN; 0 = none. */
    public int mTransition;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.platform.beginTransaction();
    }

    /** op 1 = add into the container, op 2 = replace what the container holds. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) transaction.replace(containerViewId, fragment, tag);
        else if (op == 1) transaction.add(containerViewId, fragment, tag);
        else throw new IllegalArgumentException("Unknown op " + op);
    }

    /** Commits asynchronously and returns the commit id. */
    public int commitInternal(boolean allowStateLoss) {
        if (mTransition != 0) transaction.setTransition(mTransition);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
