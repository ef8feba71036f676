// Stand-in for the support library's obfuscated helper android.support.v4.media.session.a_2 (not
// served by Maven Central): a plain base class (of work.Failure, InProgress, Success) that also
// holds the permission check used by OptionClickListener.
package android.support.v4.media.session;

import android.content.Context;
import android.os.Process;

public class a_2 {

    public static int j(Context ctx, String permission) {
        return ctx.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
