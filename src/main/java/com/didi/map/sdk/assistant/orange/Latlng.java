package com.didi.map.sdk.assistant.orange;

/** A position as the assistant passes it around. */
public class Latlng {

    public double lat;
    public double lng;

    public Latlng() {
    }

    public Latlng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "Latlng{lat=" + lat + ", lng=" + lng + "}";
    }
}
