// Stand-in for the map SDK's bubble model: its route segment parameters, which routes list (no member is read by the app).
package com.didi.common.map.model;

public class Bubble {

    public static class BubbleBitmapParams {
    }
}
