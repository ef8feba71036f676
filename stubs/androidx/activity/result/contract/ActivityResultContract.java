// Stand-in for AndroidX's activity-result contracts (AndroidX is not served by Maven Central). Kind 3 requests one runtime permission (input String, result Boolean granted); kind 1
// is registered but never launched.
package androidx.activity.result.contract;

public class ActivityResultContract {
    public final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }
}
