/*
 * A single click listener whose type field picks the action. Types 0 and 1 open the file at the
 * stored position in GraphActivity or FileContent, type 2 shares it through a content URI, and any
 * other type shows the popup menu. The menu branch creates new instances of types 0 to 2 with the
 * popup as target, so each dismisses the popup after acting. The delete entry goes to
 * ActionClickListener with the row holder.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.ui.ActionClickListener;

import com.belnonex.k.zachariah.barometerandroid.FileContent;
import com.belnonex.k.zachariah.barometerandroid.GraphActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class FileMenuListener implements View.OnClickListener
{
	public final FileListAdapter adapter;
  
	/**
	 * A PopupWindow for types 0 to 2 and the row's FileViewHolder for the menu type; the casts in
	 * onClick rely on this pairing.
	 */
	public final Object target;
  
	/**
	 * Captured at bind time and used to index adapter.files when the action runs.
	 */
	public final int position;
  
	public final int type;

	public FileMenuListener(FileListAdapter adapter, int position, Object target, int type)
	{
		this.type = type;
		this.adapter = adapter;
		this.position = position;
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.type)
		{
			case 0:
			{
				FileListAdapter adapter = this.adapter;
          
				adapter.getClass();
				Intent intent = new Intent(adapter.context, GraphActivity.class);
				// The opened activity receives the file path under the FILENAME extra.
				intent.putExtra("FILENAME", ((File)adapter.files.get(this.position)).getPath());
				adapter.context.startActivity(intent);
				((PopupWindow)this.target).dismiss();
				return;
			}
			case 1:
			{
				FileListAdapter adapter = this.adapter;
				adapter.getClass();
				Intent intent = new Intent(adapter.context, FileContent.class);
				intent.putExtra("FILENAME", ((File)adapter.files.get(this.position)).getPath());
				adapter.context.startActivity(intent);
				((PopupWindow)this.target).dismiss();
				return;
			}
			case 2:
			{
				FileListAdapter adapter = this.adapter;
          
				adapter.getClass();
				Intent intent = new Intent("android.intent.action.SEND");
				Context context = adapter.context;
				// Package name plus ".provider" must match the authority of a FileProvider
				// registered for this app.
				String authority = context.getApplicationContext().getPackageName() + ".provider";
				File file = new File(((File)adapter.files.get(this.position)).getPath());
				FileProvider.SimplePathStrategy pathStrategy = FileProvider.getPathStrategy(context, authority);
				String canonicalPath;
				try
				{
					// The canonical path resolves symlinks and ".." so the root comparison below
					// works on the real location.
					canonicalPath = file.getCanonicalPath();
				}
				catch (IOException e)
				{
					throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
				}
				// Pick the longest configured root that contains the file
				Map.Entry root = null;
				// Example: roots files -> /x/files and logs -> /x/files/logs; for
				// /x/files/logs/a.csv both match and the longer logs root wins.
				for (Map.Entry candidate : (Set<Map.Entry>)pathStrategy.mRoots.entrySet())
				{
					String candidatePath = ((File)candidate.getValue()).getPath();
					if ((FileProvider.SimplePathStrategy.belongsToRoot(canonicalPath, candidatePath)) && ((root == null) || (candidatePath.length() > ((File)root.getValue()).getPath().length())))
						root = candidate;
				}
				if (root == null)
					throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
				String rootPath = ((File)root.getValue()).getPath();
				String relativePath;
				// Strips the root and its separator: root /x/files and file /x/files/d/a.csv give
				// d/a.csv, while a root ending in "/" already includes the separator.
				if (rootPath.endsWith("/"))
					relativePath = canonicalPath.substring(rootPath.length());
				else
					relativePath = canonicalPath.substring(rootPath.length() + 1);
				// The root name is encoded fully, but the relative path keeps "/" unescaped so
				// subfolders stay path segments, as in name/d/a.csv.
				String encodedPath = Uri.encode((String)root.getKey()) + "/" + Uri.encode(relativePath, "/");
				intent.putExtra("android.intent.extra.STREAM", new Uri.Builder().scheme("content").authority(pathStrategy.mAuthority).encodedPath(encodedPath).build());
				intent.putExtra("android.intent.extra.SUBJECT", "Sharing Barometer Data File.");
				intent.putExtra("android.intent.extra.TEXT", "Sharing: " + ((File)adapter.files.get(this.position)).getName());
				intent.setType(context.getResources().getString(R.string.share_mime_type));
				// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION and lets the receiving app read the
				// content URI.
				intent.addFlags(1);
				context.startActivity(intent);
				((PopupWindow)this.target).dismiss();
				return;
			}
			default:
			{
				FileListAdapter adapter = this.adapter;
				View menuView = ((LayoutInflater)adapter.context.getSystemService("layout_inflater")).inflate(R.layout.popup_file_menu, null);
				// -2 is WRAP_CONTENT for both width and height; the true flag makes the popup
				// focusable.
				PopupWindow popupWindow = new PopupWindow(menuView, -2, -2, true);
              
				// Rows in the upper half drop the menu straight down, lower rows show it shifted up
				int top = FileListAdapter.getAbsoluteTop(view);
				int height = FileListAdapter.getRootChildHeight(view);
				// Example: with a root child height of 1000, a row top of 300 drops straight down,
				// while a top of 700 shifts the menu up by 200.
				if (top < height / 2)
					popupWindow.showAsDropDown(view, 0, 0, 0);
				else
					popupWindow.showAsDropDown(view, 0, height / 5 * -1, 0);
              
				TextView openGraphText = (TextView)menuView.findViewById(R.id.textView_popup_open_graph);
				TextView openFileText = (TextView)menuView.findViewById(R.id.textView_popup_open_file);
				TextView shareText = (TextView)menuView.findViewById(R.id.textView_popup_share);
				TextView deleteText = (TextView)menuView.findViewById(R.id.textView_popup_delete);
              
				openGraphText.setOnClickListener(new FileMenuListener(adapter, this.position, popupWindow, 0));
				openFileText.setOnClickListener(new FileMenuListener(adapter, this.position, popupWindow, 1));
				shareText.setOnClickListener(new FileMenuListener(adapter, this.position, popupWindow, 2));
				// Delete goes to ActionClickListener, which receives the row holder instead of the
				// stored position.
				deleteText.setOnClickListener(new ActionClickListener(adapter, (FileViewHolder)this.target, popupWindow, 1));
				return;
			}
		}
	}
}
