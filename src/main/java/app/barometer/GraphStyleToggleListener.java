package app.barometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.belnonex.k.zachariah.barometerandroid.GraphActivity;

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
        int newStyle = style == 0 ? 1 : 0;
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(2131951840), Context.MODE_PRIVATE).edit();
        editor.putInt("SHARED_PREFERENCES_GRAPH_ACTIVITY_STYLE", newStyle);
        editor.apply();
        ImageView imageView = this.styleIcon;
        if (newStyle == 0) {
            imageView.setImageResource(2131230851);
        } else if (newStyle == 1) {
            imageView.setImageResource(2131230869);
        } else {
            imageView.setImageResource(2131230851);
        }
        activity.applyViewportStyle(newStyle);
    }
}
