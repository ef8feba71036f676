/*
 * Toggles the graph viewport style between 0 and 1 on each click. It saves the new value in shared
 * preferences, swaps the icon to match and then has GraphActivity apply the style.
 */
package app.barometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.belnonex.k.zachariah.barometerandroid.GraphActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

public final class GraphStyleToggleListener implements View.OnClickListener {
    public final ImageView styleIcon;
    public final GraphActivity activity;

    public GraphStyleToggleListener(GraphActivity activity, ImageView styleIcon) {
        this.activity = activity;
        this.styleIcon = styleIcon;
    }

    @Override
    public final void onClick(View view) {
        GraphActivity activity = this.activity;
        int style = activity.getGraphStyle();
        // Only 0 turns into 1; 1 or any other value turns into 0. For example, 1 gives 0 and the
        // cursor icon.
        int newStyle = style == 0 ? 1 : 0;
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit();
        editor.putInt("SHARED_PREFERENCES_GRAPH_ACTIVITY_STYLE", newStyle);
        // apply writes asynchronously, so the icon and viewport update without waiting for the
        // disk write.
        editor.apply();
        ImageView imageView = this.styleIcon;
        if (newStyle == 0) {
            imageView.setImageResource(R.drawable.ic_viewport_cursor);
        } else if (newStyle == 1) {
            imageView.setImageResource(R.drawable.ic_viewport_fixed);
        } else {
            imageView.setImageResource(R.drawable.ic_viewport_cursor);
        }
        activity.applyViewportStyle(newStyle);
    }
}
