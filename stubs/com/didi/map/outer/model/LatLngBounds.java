// Stand-in for the map SDK's lat/lng rectangle.
package com.didi.map.outer.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng p) {
        return p != null && p.latitude >= southwest.latitude && p.latitude <= northeast.latitude
                && p.longitude >= southwest.longitude && p.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double s = Double.POSITIVE_INFINITY, n = Double.NEGATIVE_INFINITY;
        private double w = Double.POSITIVE_INFINITY, e = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng p) {
            if (p == null) return this;
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
        }
    }
}
