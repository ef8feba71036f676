package graph;

import java.util.LinkedList;

import charts.LineSeries;

/**
 * The live graph's data: the readings in one unit (at most maxSize of them) and the LineSeries
 * built from them.
 */
public final class PressureSeries {
    public LinkedList values;
    public Object lineSeries; // a charts.LineSeries
    public int maxSize;
    public int unit;

    public PressureSeries() {
    }

    public PressureSeries(int unit) {
        values = new LinkedList();
        lineSeries = new LineSeries();
        maxSize = 60;
        this.unit = unit;
    }
}
