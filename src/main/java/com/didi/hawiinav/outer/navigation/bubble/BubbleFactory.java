package com.didi.hawiinav.outer.navigation.bubble;

import android.util.Pair;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a bubble from its options: position, priority and one overlay per direction (its image and size,
 * anchored so the image lies on that side of the point). An old bubble is rebuilt in place (it keeps its id).
 */
public final class BubbleFactory {
    private BubbleFactory() {
    }

    /** Null options give null. */
    public static Bubble createBubble(Bubble old, BubbleOptions options) {
        if (options == null) {
            return null;
        }
        Bubble bubble = old != null ? old : new Bubble(null);
        if (options.getPosition() != null) {
            bubble.position(options.getPosition());
        }
        bubble.setPriority(options.getPriority());
        List<Bubble.OverlayRect> rects = new ArrayList<>();
        for (Map.Entry<Integer, Pair<BaseBubbleBitmapOpt, int[]>> e : options.getDirectionBitmaps().entrySet()) {
            Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
            int direction = e.getKey();
            boolean left = direction == BubbleOptions.MARKER_DIRECTION_LEFT || direction == BubbleOptions.MARKER_DIRECTION_LEFT_BOTTOM;
            boolean bottom = direction == BubbleOptions.MARKER_DIRECTION_LEFT_BOTTOM || direction == BubbleOptions.MARKER_DIRECTION_RIGHT_BOTTOM;
            rect.anchorX = direction == BubbleOptions.MARKER_DIRECTION_ORIGINAL ? 0.5f : left ? 1f : 0f;
            rect.anchorY = bottom ? 0f : 1f;
            rect.resourcePaths = e.getValue().first;
            rect.width = e.getValue().second[0];
            rect.height = e.getValue().second[1];
            rects.add(rect);
        }
        bubble.updateOverlayRectList(rects);
        return bubble;
    }
}
