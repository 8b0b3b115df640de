// Stand-in for the security tracker SDK's sensor sample: the values of one reading and its time.
package com.didichuxing.tracklib.model;

public class SensorData implements TimedData {
    private final double[] data;
    private final long timeStamp;

    public SensorData(double[] data, long timeStamp) {
        this.data = data;
        this.timeStamp = timeStamp;
    }

    public double[] getData() {
        return data;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }
}
