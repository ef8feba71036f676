package versions;

import android.content.Context;

/**
 * Reports a local and a remote version for a name.
 */
public interface VersionSource {

    int getLocalVersion(Context context, String name);

    int getRemoteVersion(Context context, String name, boolean flag);
}
