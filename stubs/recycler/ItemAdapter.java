// Stand-in for RecyclerView.Adapter (AndroidX, not served by Maven Central): a BaseAdapter that
// creates and binds ItemHolders, reusing a row's holder through the row view's tag.
package recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ItemAdapter extends BaseAdapter {

    public abstract int getItemCount();

    public abstract void onBindViewHolder(ItemHolder holder, int position);

    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = convertView == null ? null : (ItemHolder) convertView.getTag();
        if (holder == null) {
            holder = onCreateViewHolder(parent);
            holder.itemView.setTag(holder);
        }
        holder.position = position;
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
