// Stand-in for the map model's route model: only the kinds of pass points a route lists (the app names none).
package com.didi.common.map.model;

public final class RouteModel {
    private RouteModel() {
    }

    public enum PassType {
    }
}
