package tracker;

import android.content.ServiceConnection;

/**
 * A service connection that ServiceConnector binds and unbinds.
 */
public interface TrackedServiceConnection extends ServiceConnection {
}
