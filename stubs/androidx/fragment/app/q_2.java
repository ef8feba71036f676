// Stand-in for AndroidX's obfuscated pre-attach registration q_2 (AndroidX is not served by Maven
// Central): a registerForActivityResult call that waits until the fragment is attached.
package androidx.fragment.app;

import java.util.concurrent.atomic.AtomicReference;

import androidx.activity.result.ActivityResultCallback;
import functions.FragmentFunction;

public class q_2 {
    public final Fragment fragment;
    public final FragmentFunction registryFunction;
    public final AtomicReference reference;
    public final H_2 contract;
    public final ActivityResultCallback callback;

    public q_2(Fragment fragment, FragmentFunction registryFunction, AtomicReference reference, H_2 contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registryFunction = registryFunction;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    public void a() {
        FragmentActivity host = (FragmentActivity) registryFunction.apply(null);
        reference.set(host.registerForActivityResult(contract, callback));
    }
}
