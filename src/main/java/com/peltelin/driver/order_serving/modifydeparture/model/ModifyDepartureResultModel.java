package com.peltelin.driver.order_serving.modifydeparture.model;

import java.io.Serializable;

/** The passenger's new departure (pick-up point), as the change-departure push carries it. */
public class ModifyDepartureResultModel implements Serializable {

    public Departure departure;

    public Departure getDeparture() {
        return departure;
    }

    public static class Departure implements Serializable {
        public Double lat;
        public Double lng;
        public String address;
        public String poiId;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }
    }
}
