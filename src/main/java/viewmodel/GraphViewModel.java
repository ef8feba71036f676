package viewmodel;

/**
 * State of the graph screen: the unit (1..10) whose column is plotted.
 */
public final class GraphViewModel {
    public int unit;

    public GraphViewModel() {
    }
}
