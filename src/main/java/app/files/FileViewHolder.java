/*
 * Holds one saved-file row's views, looked up by id once in the constructor: the name and size
 * labels and the menu icon that FileListAdapter attaches its click listener to.
 */
package app.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonex.k.zachariah.barometerandroid.R;

public final class FileViewHolder extends RecyclerView.ViewHolder
{
	public final TextView nameText;
  
	public final ImageView menuButton;
  
	public final TextView sizeText;

	public FileViewHolder(View itemView)
	{
		super(itemView);
		this.nameText = ((TextView)itemView.findViewById(R.id.textView_row_file_name));
		this.menuButton = ((ImageView)itemView.findViewById(R.id.imageView_row_file_menu));
		this.sizeText = ((TextView)itemView.findViewById(R.id.textView_row_file_size));
	}
}
