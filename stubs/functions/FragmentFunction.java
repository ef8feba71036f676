// Stand-in for AndroidX's registry-lookup lambda (AndroidX is not served by Maven Central):
// kind 17 returns the fragment's host activity, which holds the result registry.
package functions;

import androidx.fragment.app.Fragment;

public class FragmentFunction {
    public final int kind;
    public final Object target;

    public FragmentFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object apply(Object ignored) {
        if (kind == 17) return ((Fragment) target).requireActivity();
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
