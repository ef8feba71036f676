package wrapper;

import android.content.Context;

/**
 * Holds a Context for calls made through it.
 */
public final class ContextWrappers {
    public final Context context;

    public ContextWrappers(Context context) {
        this.context = context;
    }

    public static ContextWrappers get(Context context) {
        return new ContextWrappers(context);
    }
}
