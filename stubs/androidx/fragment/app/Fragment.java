// Stand-in for AndroidX's Fragment (not served by Maven Central): an android.app.Fragment whose
// platform callbacks call the obfuscated AndroidX names the app overrides (u, v, F, B, A, E, w).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import activity.HostActivity;

public class Fragment extends android.app.Fragment {
    /** mCalled: set by the lifecycle methods; nothing checks it. */
    public boolean K_3;
    /** The arguments, set from getArguments() just before u(). */
    public Bundle n;
    /** State: -1 until attached, then 0. */
    public int i = -1;
    /** Registrations made before attach; run and cleared in onAttach. */
    public final ArrayList<q_2> Z = new ArrayList<>();

    public Fragment() {
    }

    /** onCreate. */
    public void u(Bundle savedInstanceState) {
        K_3 = true;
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
        K_3 = true;
    }

    /** onPause. */
    public void A() {
        K_3 = true;
    }

    /** onStop. */
    public void E() {
        K_3 = true;
    }

    /** onDestroyView. */
    public void w() {
        K_3 = true;
    }

    /** requireActivity. */
    public final HostActivity I() {
        HostActivity activity = (HostActivity) getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    /** getActivity; null while detached. */
    public final HostActivity g() {
        return (HostActivity) getActivity();
    }

    public final Resources l() {
        return getResources();
    }

    public final void N(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        i = 0;
        for (q_2 registration : Z) registration.a();
        Z.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n = getArguments();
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
