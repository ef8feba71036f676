// Stand-in for RecyclerView.ViewHolder (AndroidX, not served by Maven Central): a row view and the
// position it was last bound to.
package recycler;

import android.view.View;

public class ItemHolder {
    public final View itemView;
    int position = -1;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public int getAdapterPosition() {
        return position;
    }
}
