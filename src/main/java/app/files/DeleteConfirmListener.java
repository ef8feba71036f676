/*
 * Handles the confirm button of the delete dialog for one saved-file row. It finds the file at the
 * row's current adapter position, tries to delete it, and shows a dialog with the result. On
 * success it drops the entry from the adapter's list and, when the adapter holds a listener, asks
 * the main activity to refresh the file list.
 */
package app.files;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	public final FileListAdapter adapter;
	public final FileViewHolder holder;

	public DeleteConfirmListener(FileListAdapter adapter, FileViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		adapter.getClass();
		// The file comes from the holder's current adapter position, not a position captured at
		// bind time.
		File file = new File(((File)adapter.files.get(holder.getAdapterPosition())).getPath());
		boolean exists = file.exists();
		// A missing file and a SecurityException both leave this false, so both end in the
		// not-deleted dialog.
		boolean deleted = false;
		if (exists)
		{
			try
			{
				deleted = file.delete();
			}
			catch (SecurityException e)
			{
				// Not permitted: reported below as not deleted
			}
		}
		if (deleted)
		{
			new AlertDialog.Builder(adapter.context)
				.setTitle("Data File Was Deleted")
				.setMessage("Data file was deleted!")
				.setNegativeButton("Ok", null)
				.setIcon(R.drawable.ic_file_deleted)
				.create()
				.show();
			// The list entry is removed only after the file is really gone from disk.
			adapter.files.remove(holder.getAdapterPosition());
			if (adapter.listener != null)
				((MainActivity) adapter.listener).showFragment("UPDATE_FILES_LIST");
		}
		else
		{
			new AlertDialog.Builder(adapter.context)
				.setTitle("Data File Was Not Deleted")
				.setMessage("Data file was not deleted")
				.setNegativeButton("Ok", null)
				.setIcon(R.drawable.ic_file_not_deleted)
				.create()
				.show();
		}
	}
}
