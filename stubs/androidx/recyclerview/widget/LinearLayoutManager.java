// Stand-in for AndroidX's LinearLayoutManager (not served by Maven Central): holds the orientation
// (1 = vertical); the ListView-based RecyclerView stand-in always lays out vertically.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
