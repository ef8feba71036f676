package viewmodel;

import java.util.LinkedList;

/**
 * State of the barometer screen: unit (1..10), sensor rate, file name being typed, and the
 * readings (null until the first reading).
 */
public final class BarometerViewModel {
    public int unit;
    public int sensorDelay = 3; // SensorManager.SENSOR_DELAY_NORMAL
    public String fileName;
    public LinkedList values;

    public BarometerViewModel() {
    }
}
