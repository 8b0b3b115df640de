package c50;

import sc0.GpsSample;

/** The sensor-detect model that takes the location samples, when one is loaded (none until then). */
public final class SensorDetectHolder {
    public static volatile SensorDetectModel sensorDetectModel;

    private SensorDetectHolder() {
    }

    /** A model fed with location samples. */
    public interface SensorDetectModel {
        void feed(GpsSample sample);
    }
}
