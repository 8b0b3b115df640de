// Stand-in for the map engine's bubble manager: keeps the bubbles and image loaders, and places bubbles without overlap.
package com.didi.map.base.bubble;

import android.graphics.PointF;
import android.graphics.RectF;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BubbleManager {
    private final DidiMap map;
    private final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    private final Map<String, BaseBubbleBitmapLoader> loaders = new HashMap<>();
    /** Per shown bubble, the index of the rect it was placed with; bubbles not in here are hidden by collision. */
    private final Map<Long, Integer> placed = new HashMap<>();

    public BubbleManager(DidiMap map) {
        this.map = map;
    }

    /**
     * Mask of the bubble types a bubble of this type collides with: its own type (types are single bits,
     * e.g. 2, 4, 16).
     */
    public static int getCollisionType(int type) {
        return type;
    }

    public void addBubble(Bubble b) { if (b != null) bubbles.put(b.getId(), b); }

    public Bubble getBubble(long id) { return bubbles.get(id); }

    public void removeBubble(long id) {
        bubbles.remove(id);
        placed.remove(id);
    }

    /** Replaces the bubble of the same id (adds it when missing). */
    public void updateBubble(Bubble b) { addBubble(b); }

    public List<Bubble> getBubbles() { return new ArrayList<>(bubbles.values()); }

    public void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
        if (name != null && loader != null) loaders.put(name, loader);
    }

    public void unregisterBitmapLoader(String name) { loaders.remove(name); }

    /**
     * Places the visible bubbles, highest priority first: each takes the first of its rects that does not
     * overlap a rect already placed of a bubble it collides with; a bubble with no free rect is hidden.
     */
    public void handleBubbleCollision() {
        placed.clear();
        List<Bubble> order = new ArrayList<>();
        for (Bubble b : bubbles.values()) if (b.isVisible()) order.add(b);
        order.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        List<Bubble> placedBubbles = new ArrayList<>();
        List<RectF> placedRects = new ArrayList<>();
        for (Bubble b : order) {
            List<Bubble.OverlayRect> rects = b.getOverlayRects();
            for (int i = 0; i < rects.size(); i++) {
                RectF r = screenRect(b, rects.get(i));
                boolean free = true;
                for (int j = 0; j < placedRects.size() && free; j++) {
                    Bubble other = placedBubbles.get(j);
                    boolean collide = (b.getCollisionType() & other.getType()) != 0
                            || (other.getCollisionType() & b.getType()) != 0;
                    if (collide && RectF.intersects(r, placedRects.get(j))) free = false;
                }
                if (free) {
                    placed.put(b.getId(), i);
                    placedBubbles.add(b);
                    placedRects.add(r);
                    break;
                }
            }
        }
    }

    /** Whether the bubble is drawn: visible and not hidden by the last collision pass. */
    public boolean isShown(long id) {
        Bubble b = bubbles.get(id);
        return b != null && b.isVisible() && placed.containsKey(id);
    }

    private RectF screenRect(Bubble b, Bubble.OverlayRect r) {
        PointF p = map.getProjection().toScreenPoint(new LatLng(b.getLatitude(), b.getLongitude()));
        float density = map.getContext() == null ? 1f : map.getContext().getResources().getDisplayMetrics().density;
        float w = r.width * density, h = r.height * density;
        float left = p.x - w * r.anchorX, top = p.y - h * r.anchorY;
        return new RectF(left, top, left + w, top + h);
    }
}
