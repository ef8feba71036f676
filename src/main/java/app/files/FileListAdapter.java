/*
 * Adapts a list of File objects to RecyclerView rows. Each row shows the file name, a size label
 * and a menu button whose listener opens the per-file popup. The context is kept as listener when
 * it implements ActivityListener, and delete handling later uses it to refresh. The two static
 * helpers measure a view against the root's direct child so popups can be placed.
 */
package app.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import listeners.ActivityListener;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import com.belnonex.k.zachariah.barometerandroid.R;

public final class FileListAdapter extends RecyclerView.Adapter
{
	public FragmentActivity context;
	public ArrayList files;
	public ActivityListener listener;

	/**
	 * Walks up the parents until it reaches the direct child of the root view and returns that
	 * child's height.
	 */
	public static int getRootChildHeight(View view)
	{
		if (view.getParent() == view.getRootView())
			return view.getHeight();
		return getRootChildHeight((View)view.getParent());
	}

	/**
	 * Adds getTop() of the view and of each ancestor below the root's direct child; for example,
	 * tops of 40 and 120 give 160.
	 */
	public static int getAbsoluteTop(View view)
	{
		if (view.getParent() == view.getRootView())
			return view.getTop();
		return view.getTop() + getAbsoluteTop((View)view.getParent());
	}

	@Override
	public final int getItemCount()
	{
		return this.files.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		FileViewHolder fileViewHolder = (FileViewHolder) holder;
		try
		{
			// Rebound on every bind; a context that does not implement ActivityListener leaves it
			// null.
			this.listener = ((ActivityListener)this.context);
		}
		catch (ClassCastException e)
		{
			this.listener = null;
		}
		fileViewHolder.nameText.setText(((File)this.files.get(fileViewHolder.getAdapterPosition())).getName());
		long length = ((File)this.files.get(fileViewHolder.getAdapterPosition())).length();
		Object sizeLabel;
		// Decimal units with integer division: 999 gives "999 bytes", 1500 gives "1 kB" and
		// 2500000 gives "2 MB".
		if (length < 1000L)
			sizeLabel = String.valueOf(length) + " bytes";
		else if (length < 1000000L)
			sizeLabel = String.valueOf(length / 1000L) + " kB";
		else if (length < 1000000000L)
			sizeLabel = String.valueOf(length / 1000000L) + " MB";
		else
			sizeLabel = String.valueOf(length / 1000000000L) + " GB";
		fileViewHolder.sizeText.setText((CharSequence)sizeLabel);
		// Type 3 reaches FileMenuListener's default branch, which shows the popup menu.
		fileViewHolder.menuButton.setOnClickListener(new FileMenuListener(this, position, fileViewHolder, 3));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
	{
		View rowView = LayoutInflater.from(this.context).inflate(R.layout.row_saved_file, parent, false);
		return new FileViewHolder(rowView);
	}
}
