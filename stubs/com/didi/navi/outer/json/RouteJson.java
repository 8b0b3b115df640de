// Stand-in for the navigation engine's route in JSON form (the navigation engine hands it on; no member is read).
package com.didi.navi.outer.json;

public class RouteJson {
    /** One route of the JSON. */
    public static class Item {
    }
}
