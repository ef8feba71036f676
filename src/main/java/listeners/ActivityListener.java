package listeners;

/** Marks the activity that hosts the app's fragments (MainActivity). It has no methods. */
public interface ActivityListener {
}
