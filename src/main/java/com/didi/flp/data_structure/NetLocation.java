package com.didi.flp.data_structure;

/** A network (Wi-Fi/cell) location: position, accuracy in metres, confidence 0..1 and the time it stands for. */
public class NetLocation {
    public double lat;
    public double lng;
    public float accuracy;
    public float confidence;
    public long timeStamp;

    public NetLocation() {
    }

    public NetLocation(double lat, double lng, float accuracy, float confidence) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.confidence = confidence;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLon() {
        return lng;
    }

    /** Whether a time stamp was set (a made-up point has none). */
    public boolean tsIsValid() {
        return timeStamp > 0;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lng) {
        this.lng = lng;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "NetLocation{" + lat + "," + lng + " acc=" + accuracy + " conf=" + confidence + " t=" + timeStamp + "}";
    }
}
