/*
 * Feeds a list its menu rows. getCount and getItem read titles, and getView reuses or builds a
 * TextView for a position, taking the title and icon at the same index from the two lists. icons
 * needs at least as many entries as titles, because getCount counts only titles.
 */
package common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Menu rows built in code: each is a TextView with the title and its icon on the left.
 */
public class MenuAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList icons;
    public final ArrayList titles;

    public MenuAdapter(Context context, ArrayList icons, ArrayList titles) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 16 dp to pixels: at density 2.0 this gives 32, and the fraction is cut off by
        // the int cast.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, 0, pad, 0);
        row.setCompoundDrawablePadding(pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setText((String) titles.get(position));
        // icons holds drawable resource ids boxed as Integer; unboxing a null entry throws.
        row.setCompoundDrawablesWithIntrinsicBounds((Integer) icons.get(position), 0, 0, 0);
        return row;
    }
}
