// Stand-in for AndroidX's Fragment.OnPreAttachedListener (AndroidX is not served by Maven Central): a registerForActivityResult call that waits until the fragment is attached.
package androidx.fragment.app;

import java.util.concurrent.atomic.AtomicReference;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import functions.FragmentFunction;

public class OnPreAttachedListener {
    public final Fragment fragment;
    public final FragmentFunction registryFunction;
    public final AtomicReference reference;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public OnPreAttachedListener(Fragment fragment, FragmentFunction registryFunction, AtomicReference reference, ActivityResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registryFunction = registryFunction;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Unlike AndroidX's abstract listener, which registers with an ActivityResultRegistry, this
     * one registers through the host activity that registryFunction returns.
     */
    public void onPreAttached() {
        FragmentActivity host = (FragmentActivity) registryFunction.apply(null);
        reference.set(host.registerForActivityResult(contract, callback));
    }
}
