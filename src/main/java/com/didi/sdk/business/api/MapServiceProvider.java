package com.didi.sdk.business.api;

import java.io.Serializable;

/** The map contract: the places (pois) an order goes by and the navigation target. */
public interface MapServiceProvider {

    /** A place of an order: coordinates, address and its ids. */
    class Poi implements Serializable {
        public double latitude;
        public double longitude;
        public String address;
        public String poiId;
        public String stopId;

        public Poi() {
        }

        public Poi(double latitude, double longitude, String address, String poiId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.poiId = poiId;
        }

        public Poi(String poiId, double latitude, double longitude, String address, String stopId) {
            this(latitude, longitude, address, poiId);
            this.stopId = stopId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getStopId() {
            return stopId;
        }
    }

    /** Where navigation goes, and who asked for it (source). */
    class NaviPoint implements Serializable {
        public double latitude;
        public double longitude;
        public String address;
        public int source;

        public NaviPoint() {
        }

        public NaviPoint(double latitude, double longitude, String address, int source) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.source = source;
        }
    }

    /** A view that shows a map. */
    interface MapView {
    }
}
