// Stand-in for the map engine's bubble image factory: the places (overlay rects) a measured bubble image can take.
package com.didi.map.base.bubble;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BubbleBitmapFactory {
    /** A measured image of a bubble and what it shows. */
    public static class BitmapResult {
        public int width;
        public int height;
        public BaseBubbleBitmapOpt bitmapOpt;
    }

    private static BubbleBitmapFactory instance;

    public static synchronized BubbleBitmapFactory getInstance(Context context) {
        if (instance == null) instance = new BubbleBitmapFactory();
        return instance;
    }

    /** The image centred above its position. */
    public Bubble.OverlayRect buildOverlayRect(BitmapResult result, boolean isDay) {
        Bubble.OverlayRect rect = new Bubble.OverlayRect(result.bitmapOpt == null ? 0 : result.bitmapOpt.bubbleId);
        rect.anchorX = 0.5f;
        rect.anchorY = 1f;
        rect.width = result.width;
        rect.height = result.height;
        rect.resourcePaths = result.bitmapOpt;
        if (result.bitmapOpt != null) result.bitmapOpt.setNight(!isDay);
        return rect;
    }

    /** The candidate places of a bubble: the first rect above its position, the other one below it. */
    public List<Bubble.OverlayRect> buildOverlayRectList(long bubbleId, Bubble.OverlayRect now, Bubble.OverlayRect other) {
        List<Bubble.OverlayRect> rects = new ArrayList<>();
        rects.add(now);
        if (other != null) {
            other.anchorY = 0f;
            rects.add(other);
        }
        return rects;
    }
}
