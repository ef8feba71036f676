package viewmodel;

/**
 * State of the graph screen: the unit c (1..10) whose column is plotted.
 */
public final class GraphViewModel {
    public int c;

    public GraphViewModel() {
    }
}
