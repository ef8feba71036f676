package graph;

import java.util.LinkedList;

import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * The live graph's data: the readings in one unit (at most maxSize of them) and the LineGraphSeries
 * built from them.
 */
public final class PressureSeries {
    public LinkedList values;
    public Object lineSeries; // a LineGraphSeries
    public int maxSize;
    public int unit;

    public PressureSeries() {
    }

    public PressureSeries(int unit) {
        values = new LinkedList();
        lineSeries = new LineGraphSeries();
        maxSize = 60;
        this.unit = unit;
    }
}
