// Stand-in for the map engine's line status: the traffic stretches a route line is drawn with.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class LineStatus {
    public final List<Item> items = new ArrayList<>();

    /** From route point start to end (each end as a share of its segment) in one traffic status. */
    public static class Item {
        public final int start;
        public final int end;
        public final float startRatio;
        public final float endRatio;
        public final int status;

        public Item(int start, int end, float startRatio, float endRatio, int status) {
            this.start = start;
            this.end = end;
            this.startRatio = startRatio;
            this.endRatio = endRatio;
            this.status = status;
        }
    }
}
