package com.didichuxing.bigdata.dp.locsdk.common;

/** A location from Wi-Fi positioning: position, accuracy in metres and the time it stands for. */
public class DidiWifiLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long timestamp;

    @Override
    public String toString() {
        return "DidiWifiLocation{" + latitude + "," + longitude + " acc=" + accuracy + " t=" + timestamp + "}";
    }
}
