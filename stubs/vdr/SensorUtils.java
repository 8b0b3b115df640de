// Stand-in for the VDR SDK's sensor list: the device's sensors (type to name) from SensorManager.
package vdr;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Map;
import java.util.TreeMap;

public final class SensorUtils {
    private SensorUtils() {
    }

    public static Map<Integer, String> getSensors(Context context) {
        Map<Integer, String> out = new TreeMap<>();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return out;
        }
        for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
            out.put(sensor.getType(), sensor.getName());
        }
        return out;
    }
}
