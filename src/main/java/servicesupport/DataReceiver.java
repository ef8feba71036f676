package servicesupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnonex.k.zachariah.barometerandroid.service.SaveService;

/**
 * Numbered receiver. Case 3 is SaveService's SEND_DATA_INTENT receiver: DELAY sets the sample
 * delay; a non-zero SAVEFILE takes FILENAME and registers the sensor listener, and 0 unregisters it
 * (keeping the file name, so the final flush still goes to the logged file).
 */
public final class DataReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public DataReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 3:
                SaveService service = (SaveService) target;
                service.sampleDelay = Integer.parseInt(intent.getStringExtra("DELAY"));
                if (Integer.parseInt(intent.getStringExtra("SAVEFILE")) != 0) {
                    service.fileName = intent.getStringExtra("FILENAME");
                    if (service.hasSensor) service.sensorManager.registerListener(service, service.pressureSensor, service.sampleDelay);
                } else if (service.hasSensor) {
                    service.sensorManager.unregisterListener(service);
                }
                return;
        }
    }
}
