package tasks;

import app.ui.BarometerFragment;
import app.ui.SensorPollTask;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * Work posted to the main thread, chosen by which. 14: shows the barometer fragment's current
 * series on its graph (each reading builds a new LineGraphSeries, so the old one is replaced).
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
                f.graphView.mSeries.clear();
                f.graphView.addSeries((LineGraphSeries) f.series.lineSeries);
                break;
        }
    }
}
