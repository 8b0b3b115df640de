package com.didi.hawiinav.outer.navigation.bubble;

import android.util.Pair;

import ca.NavigationCameraDescriptor;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a bubble from its options: position, priority and one overlay per direction (its image and size,
 * anchored so the image lies on that side of the point). An old bubble is rebuilt in place (it keeps its id).
 */
public final class BubbleFactory {
    /** Side (dp) of the invisible square that keeps other bubbles off a camera. */
    public static int virtualBubbleWidth = 20;
    public static final String DISTANCE_LOADER = "CameraDistanceBubbleBitmapLoader";

    private BubbleFactory() {
    }

    public static Bubble createDistanceBubble(CameraDistanceBubbleBitmapLoader loader, NavigationCameraDescriptor ncd, int scale, boolean night, boolean enlarged) {
        return updateDistanceBubble(loader, ncd, scale, null, night, enlarged);
    }

    public static Bubble updateDistanceBubble(CameraDistanceBubbleBitmapLoader loader, NavigationCameraDescriptor ncd, int scale, Bubble old, boolean night, boolean enlarged) {
        return cameraBubble(DISTANCE_LOADER, loader.measure(ncd, enlarged), ncd, scale, old, night);
    }

    /**
     * A camera's distance bubble at the camera (the old one rebuilt in place): its image of the given size
     * (px, divided by scale) to the left of the point for direction 1, to the right for 2, above it otherwise.
     */
    static Bubble cameraBubble(String loaderName, int[] size, NavigationCameraDescriptor ncd, int scale, Bubble old, boolean night) {
        Bubble bubble = old != null ? old : new Bubble(new MarkerOptions(ncd.mapPoint));
        bubble.position(ncd.mapPoint);
        bubble.setTag("camera_bubble");
        bubble.setzIndex(11);
        bubble.setType(4);
        bubble.setCollisionType(BubbleManager.getCollisionType(4));
        bubble.setShowInfo(ncd.describe);
        CameraBubbleBitmapOpt opt = new CameraBubbleBitmapOpt(bubble.getId(), loaderName, 2);
        opt.setNight(night);
        opt.setCameraType(ncd.eyeType);
        opt.setSize(size[0], size[1]);
        List<String> files = new ArrayList<>();
        if (ncd.fileName != null) files.add("navi/" + ncd.fileName);
        if (ncd.isGroup && ncd.subFileName != null) files.add(ncd.subFileName);
        opt.setFileNams(files);
        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.anchorX = ncd.direction == 1 ? 1f : ncd.direction == 2 ? 0f : 0.5f;
        rect.anchorY = 1f;
        rect.width = size[0] / Math.max(1, scale);
        rect.height = size[1] / Math.max(1, scale);
        rect.resourcePaths = opt;
        bubble.updateOverlayRect(rect);
        return bubble;
    }

    /** The first camera's bubble goes to the side of the screen's centre that the camera is on (1: left of it, 2: right). */
    public static void assignInitialDirection(DidiMap map, NavigationCameraDescriptor ncd) {
        if (ncd.mapPoint == null) return;
        DoublePoint p = map.toScreentLocation(new com.didi.map.core.point.GeoPoint(
                (int) Math.round(ncd.mapPoint.latitude * 1e6), (int) Math.round(ncd.mapPoint.longitude * 1e6)));
        ncd.direction = p.x < map.getWidth() / 2.0 ? 1 : 2;
        ncd.curDirection = ncd.direction;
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
