package viewsupport;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads a view by the system bars so edge-to-edge content stays clear of them. Kinds 9, 10 and 11
 * (FileContent, GraphActivity, MainActivity) all do the same.
 */
public class InsetsHandler implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets in) {
        Insets bars = in.getInsets(WindowInsets.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return in;
    }
}
