// Stand-in for AndroidX's Fragment (not served by Maven Central): an android.app.Fragment whose
// platform callbacks call the obfuscated AndroidX names the app overrides (u, v, F, B, A, E, w).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Fragment extends android.app.Fragment {
    /** Set by the lifecycle methods; nothing checks it. */
    public boolean mCalled;
    /** State: -1 until attached, then 0. */
    public int mState = -1;
    /** Registrations made before attach; run and cleared in onAttach. */
    public final ArrayList<OnPreAttachedListener> mOnPreAttachedListeners = new ArrayList<>();

    public Fragment() {
    }

    /** onCreate. */
    public void u(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** onCreateView. */
    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated. */
    public void F(View view) {
    }

    /** onResume. */
    public void B() {
        mCalled = true;
    }

    /** onPause. */
    public void A() {
        mCalled = true;
    }

    /** onStop. */
    public void E() {
        mCalled = true;
    }

    /** onDestroyView. */
    public void w() {
        mCalled = true;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mState = 0;
        for (OnPreAttachedListener registration : mOnPreAttachedListeners) registration.onPreAttached();
        mOnPreAttachedListeners.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        F(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }

    @Override
    public void onPause() {
        super.onPause();
        A();
    }

    @Override
    public void onStop() {
        super.onStop();
        E();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        w();
    }
}
