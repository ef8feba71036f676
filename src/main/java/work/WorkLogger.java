/*
 * Wraps android.util.Log with a level filter and a lazily created shared instance at level 3. Each
 * method logs only when the level is at most its Log priority (3 debug, 4 info, 5 warn, 6 error).
 * Only the first throwable passed is attached. As a VersionSource it reports the level as the
 * local version and 0 as the remote version.
 */
package work;

import android.content.Context;
import android.util.Log;

public final class WorkLogger implements versions.VersionSource
{
	public static WorkLogger instance;
  
	public final int level;

	public WorkLogger(int level)
	{
		this.level = level;
	}

	public static synchronized WorkLogger getInstance()
	{
		if (instance == null)
		{
			instance = new WorkLogger(3);
		}
		return instance;
	}

	/**
	 * Adds the "WM-" prefix and keeps at most 20 characters of the name, so a 25-character name
	 * yields a 23-character tag.
	 */
	public static String createLogTag(String name)
	{
		int length = name.length();
		StringBuilder builder = new StringBuilder(23);
		builder.append("WM-");
		if (length >= 20)
			builder.append(name.substring(0, 20));
		else
			builder.append(name);
		return builder.toString();
	}

	public void debug(String tag, String msg, Throwable... tr)
	{
		if (this.level <= 3)
		{
			// Any throwables after the first are ignored.
			if (tr.length < 1)
				Log.d(tag, msg);
			else
				Log.d(tag, msg, tr[0]);
		}
	}

	@Override
	public int getLocalVersion(Context context, String name)
	{
		return this.level;
	}

	public void error(String tag, String msg, Throwable... tr)
	{
		if (this.level <= 6)
		{
			if (tr.length < 1)
				Log.e(tag, msg);
			else
				Log.e(tag, msg, tr[0]);
		}
	}

	@Override
	public int getRemoteVersion(Context context, String name, boolean flag)
	{
		return 0;
	}

	public void info(String tag, String msg, Throwable... tr)
	{
		if (this.level <= 4)
		{
			if (tr.length < 1)
				Log.i(tag, msg);
			else
				Log.i(tag, msg, tr[0]);
		}
	}

	public void warning(String tag, String msg, Throwable... tr)
	{
		if (this.level <= 5)
		{
			if (tr.length < 1)
				Log.w(tag, msg);
			else
				Log.w(tag, msg, tr[0]);
		}
	}
}
