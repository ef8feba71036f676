package app.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/**
 * Looks up the row's name, size and menu views once, so binding does not search the layout again.
 */
public final class FileViewHolder extends ItemHolder
{
	public final TextView nameText;
  
	public final ImageView menuButton;
  
	public final TextView sizeText;

	public FileViewHolder(View paramView)
	{
		super(paramView);
		this.nameText = ((TextView)paramView.findViewById(2131296832));
		this.menuButton = ((ImageView)paramView.findViewById(2131296518));
		this.sizeText = ((TextView)paramView.findViewById(2131296833));
	}
}
