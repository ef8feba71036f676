package records;

import java.util.ArrayList;

/**
 * Buffered readings: values and their timestamps, appended in pairs.
 */
public final class ReadingLog {
    public final ArrayList<Double> values;
    public final ArrayList<Long> timestamps;

    public ReadingLog(int capacity) {
        values = new ArrayList<>(capacity);
        timestamps = new ArrayList<>(capacity);
    }

    public int size() {
        return values.size();
    }

    /** Text form of value i, which Float.parseFloat accepts. */
    public String valueText(int i) {
        return String.valueOf(values.get(i));
    }
}
