/*
 * Runs on the Timer's thread once per second (restartTimer schedules it) and posts a
 * DispatchRunnable to the fragment's main-thread handler.
 */
package app.ui;

import java.util.TimerTask;

import tasks.DispatchRunnable;

public final class SensorPollTask extends TimerTask {
    public final BarometerFragment fragment;

    public SensorPollTask(BarometerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.handler.post(new DispatchRunnable(14, this));
    }
}
