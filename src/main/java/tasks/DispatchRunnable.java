package tasks;

import app.ui.BarometerFragment;
import app.ui.SensorPollTask;
import charts.LineSeries;

/**
 * Work posted to the main thread, chosen by which. 14: shows the barometer fragment's current
 * series on its graph (each reading builds a new LineSeries, so the old one is replaced).
 */
public final class DispatchRunnable implements Runnable {
    public final int which;
    public final Object target;

    public DispatchRunnable(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void run() {
        switch (which) {
            case 14:
                BarometerFragment f = ((SensorPollTask) target).fragment;
                f.graphView.i.clear();
                f.graphView.a((LineSeries) f.series.lineSeries);
                break;
        }
    }
}
