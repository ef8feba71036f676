// Stand-in for the showcase (tutorial hint) library's view (not served by any registry): a dialog
// with a title and text just below the target view; any tap closes it and tells dismissListener.
// The three mode ints are stored but not interpreted.
package showcase;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import dismiss.DismissListener;

public class ShowcaseView {
    public int alignMode, dismissMode, pointerMode;
    public DismissListener dismissListener;
    private final Activity activity;
    private final View target;
    private String title;
    private String contentText;

    public ShowcaseView(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void show() {
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        TextView contentView = new TextView(activity);
        contentView.setText(contentText);
        box.addView(titleView);
        box.addView(contentView);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(true);
        box.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });

        int[] location = new int[2];
        target.getLocationOnScreen(location);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1] + target.getHeight();
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }
}
