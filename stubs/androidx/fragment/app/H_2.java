// Stand-in for an obfuscated AndroidX activity-result contract H_2 (AndroidX is not served by Maven
// Central). Kind 3 requests one runtime permission (input String, result Boolean granted); kind 1
// is registered but never launched.
package androidx.fragment.app;

public class H_2 {
    public final int kind;

    public H_2(int kind) {
        this.kind = kind;
    }
}
