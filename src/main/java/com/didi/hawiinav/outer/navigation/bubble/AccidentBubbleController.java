package com.didi.hawiinav.outer.navigation.bubble;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import host.MapHost;

/**
 * 事故气泡控制器
 */
public class AccidentBubbleController {
    /**
     * Sentinel id returned when no bubble could be built or added; every method taking an id
     * returns early on it.
     */
    public static final long INVALID_ID = -1L;

    /**
     * Inclusive zoom range checked by isValidLevel; both bounds count as valid.
     */
    public int minLevel = 15;
    public int maxLevel = 20;
    public MapHost mapHost;

    public AccidentBubbleController(MapHost mapHost) {
        this.mapHost = mapHost;
    }

    /**
     * Moves the existing bubble to latLng, then rebuilds its bitmaps from the new contents. A null
     * latLng, no map or an id unknown to the manager leaves everything unchanged.
     */
    public void updateBubble(long bubbleId, String[] contents, LatLng latLng, boolean night, String distance,
                             AsyncNetUtils.Callback callback) {
        if (bubbleId == INVALID_ID) {
            return;
        }
        DidiMapExt didiMap = (DidiMapExt) getMap(mapHost);
        if (didiMap == null || didiMap.getBubbleManager() == null) {
            return;
        }
        Bubble oldBubble = didiMap.getBubbleManager().getBubble(bubbleId);
        if (oldBubble == null || latLng == null) {
            return;
        }
        // The old bubble is repositioned before the rebuild, so it keeps the new position even if
        // building the params or the new bubble fails below.
        oldBubble.position(latLng);

        BubbleOptions bubbleParams = buildBubbleParams(contents, latLng, night, distance, callback);
        if (bubbleParams == null) {
            return;
        }
        Bubble newBubble = BubbleFactory.createBubble(oldBubble, bubbleParams);
        if (newBubble == null) {
            return;
        }
        didiMap.getBubbleManager().updateBubble(newBubble);
    }

    /**
     * Returns the id of the added bubble, or INVALID_ID when there is no map or bubble manager.
     * params must be non-null, since it is passed straight to the factory.
     */
    public final long addBubble(BubbleOptions params) {
        DidiMap didiMap = getMap(mapHost);

        if (didiMap == null) {
            return INVALID_ID;
        }
        if (((DidiMapExt) didiMap).getBubbleManager() == null) {
            return INVALID_ID;
        }

        Bubble bubble = BubbleFactory.createBubble(null, params);
        // The tag marks this bubble as an accident bubble for code that looks it up by tag.
        bubble.setTag("accident_bubble");
        ((DidiMapExt) didiMap).getBubbleManager().addBubble(bubble);
        ((DidiMapExt) didiMap).getBubbleManager().registerBitmapLoader("AccidentBitmap", params.getLoader());
        // The loader is registered under the same "AccidentBitmap" key that every
        // AccidentBitmapOpt here is created with, so the manager can resolve their bitmaps.
        return bubble.getId();
    }

    /**
     * Removes the bubble and also unregisters the shared "AccidentBitmap" loader, which affects
     * any other bubble still using that key.
     */
    public void removeBubble(long id) {
        if (id == INVALID_ID) {
            return;
        }

        DidiMap didiMap = getMap(mapHost);

        if (didiMap == null) {
            return;
        }

        if (((DidiMapExt) didiMap).getBubbleManager() == null) {
            return;
        }
        ((DidiMapExt) didiMap).getBubbleManager().removeBubble(id);
        ((DidiMapExt) didiMap).getBubbleManager().unregisterBitmapLoader("AccidentBitmap");
    }

    /**
     * Returns INVALID_ID when params cannot be built, such as empty contents or no map view.
     */
    public long createAndAddBubble(String[] contents, LatLng latLng, boolean night, String distance,
                                   AsyncNetUtils.Callback callback) {
        BubbleOptions bubbleParams = buildBubbleParams(contents, latLng, night, distance, callback);
        if(bubbleParams==null) {
            return INVALID_ID;
        }
        return addBubble(bubbleParams);
    }

    public final DidiMap getMap(MapHost mapHost) {
        return mapHost.getDidiMap();
    }


    
    /**
     * Builds four direction variants (left, right, left-bottom, right-bottom) that share contents,
     * distance and day/night styling. Returns null for empty contents or a missing map view. When
     * BubbleConfig.useNoting is set, it defers to the single-direction variant.
     */
    public final BubbleOptions buildBubbleParams(String[] contents, LatLng latLng, boolean
            night, String distance, AsyncNetUtils.Callback callback) {
        if (BubbleConfig.useNoting) {
            return buildNotingBubbleParams(contents, latLng, night, distance, callback);
        }
        if (contents == null || contents.length == 0) {
            return null;
        }

        DidiMap didiMap = getMap(mapHost);

        if (didiMap == null || didiMap.getMapView() == null) {
            return null;
        }
        AccidentBitmapLoader accidentBubble = new AccidentBitmapLoader(didiMap.getMapView().getContext());

        AccidentBitmapOpt bubbleLeft = new AccidentBitmapOpt("AccidentBitmap");
        bubbleLeft.setDistance(distance);
        bubbleLeft.setContents(contents);
        if(night) {
            bubbleLeft.setNight(true);
            bubbleLeft.setTextColor(Color.parseColor("#EBF6FF"));
            bubbleLeft.setBackgroundPath("map/new_accident_bubble_night_left_3x.9.png");
        } else {
            bubbleLeft.setTextColor(Color.parseColor("#FF5500"));
            bubbleLeft.setBackgroundPath("map/accident_bubble_left_3x.9.png");
        }

        AccidentBitmapOpt bubbleRight = new AccidentBitmapOpt("AccidentBitmap");
        bubbleRight.setDistance(distance);
        bubbleRight.setContents(contents);
        if(night) {
            bubbleRight.setTextColor(Color.parseColor("#EBF6FF"));
            bubbleRight.setNight(true);
            bubbleRight.setBackgroundPath("map/new_accident_bubble_night_right_3x.9.png");
        } else {
            bubbleRight.setTextColor(Color.parseColor("#FF5500"));
            bubbleRight.setBackgroundPath("map/accident_bubble_right_3x.9.png");
        }

        AccidentBitmapOpt bubbleLeftBottom = new AccidentBitmapOpt("AccidentBitmap");
        bubbleLeftBottom.setDistance(distance);
        bubbleLeftBottom.setContents(contents);
        if(night) {
            bubbleLeftBottom.setNight(true);
            bubbleLeftBottom.setTextColor(Color.parseColor("#EBF6FF"));
            bubbleLeftBottom.setBackgroundPath("map/new_accident_bubble_night_left_bottom_3x.9.png");
        } else {
            bubbleLeftBottom.setTextColor(Color.parseColor("#FF5500"));
            bubbleLeftBottom.setBackgroundPath("map/accident_bubble_left_bottom_3x.9.png");
        }

        AccidentBitmapOpt bubbleRightBottom = new AccidentBitmapOpt("AccidentBitmap");
        bubbleRightBottom.setDistance(distance);
        bubbleRightBottom.setContents(contents);
        if(night) {
            bubbleRightBottom.setTextColor(Color.parseColor("#EBF6FF"));
            bubbleRightBottom.setNight(true);
            bubbleRightBottom.setBackgroundPath("map/new_accident_bubble_night_right_bottom_3x.9.png");
        } else {
            bubbleRightBottom.setTextColor(Color.parseColor("#FF5500"));
            bubbleRightBottom.setBackgroundPath("map/accident_bubble_right_bottom_3x.9.png");
        }

        // All four directions reuse the size of the left bitmap, so the background images are
        // assumed to render the same dimensions.
        int[] size = new int[2];
        // The loaded bitmap is used without a null check, so loadBitmap must return a bitmap here.
        Bitmap bitmap = accidentBubble.loadBitmap(bubbleLeft, 2, callback);
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();

        BubbleOptions markerOptions = new BubbleOptions(accidentBubble);
        markerOptions.setNight(night)
                .setAnchorType(16).setPosition(latLng)
                .setPriority(17)
                .putDirectionBitmap(BubbleOptions.MARKER_DIRECTION_LEFT, bubbleLeft, size)
                .putDirectionBitmap(BubbleOptions.MARKER_DIRECTION_RIGHT, bubbleRight, size)
                .putDirectionBitmap(BubbleOptions.MARKER_DIRECTION_LEFT_BOTTOM, bubbleLeftBottom, size)
                .putDirectionBitmap(BubbleOptions.MARKER_DIRECTION_RIGHT_BOTTOM, bubbleRightBottom, size)
                .setRotation(accidentBubble.collisionPadding);
        return markerOptions;
    }

    public void setBubbleVisible(boolean isVisible, long bubbleID) {
        if (bubbleID == INVALID_ID) {
            return;
        }

        DidiMap didiMap = getMap(mapHost);
        BubbleManager bubbleManager = didiMap != null ? ((DidiMapExt) didiMap).getBubbleManager() : null;
        if (didiMap == null || bubbleManager == null) {
            return;
        }

        Bubble bubble = bubbleManager.getBubble(bubbleID);
        if (bubble == null) {
            return;
        }

        bubble.setVisible(isVisible);
        // Collision is recomputed because showing or hiding this bubble changes which other
        // bubbles may overlap.
        bubbleManager.handleBubbleCollision();
    }

    /**
     * Rebuilds the bubble in the new day/night style from the contents and distance stored in its
     * first overlay's AccidentBitmapOpt. The position is kept. Bubbles not built by this class are
     * skipped.
     */
    public void updateBubbleNight(final long bubbleId, boolean zNight) {
        HWLog.log("updateAccidentBubble2Night", "bubbleId = " + bubbleId + ",night = " + zNight);
        DidiMap didiMap = getMap(mapHost);
        if (didiMap == null) {
            return;
        }
        DidiMapExt didiMapExt = (DidiMapExt) didiMap;
        if (didiMapExt.getBubbleManager() == null) {
            return;
        }
        Bubble bubble = didiMapExt.getBubbleManager().getBubble(bubbleId);
        if (bubble == null) {
            return;
        }
        BaseBubbleBitmapOpt resourcePaths = bubble.getOverlayRect(0).resourcePaths;
        if (!(resourcePaths instanceof AccidentBitmapOpt)) {
            return;
        }
        AccidentBitmapOpt bubbleBitmapOpt = (AccidentBitmapOpt) resourcePaths;
        String[] content = bubbleBitmapOpt.getContents();
        if (content == null || content.length == 0) {
            return;
        }
        BubbleOptions params = buildBubbleParams(content,
                new LatLng(bubble.getLatitude(), bubble.getLongitude()), zNight, bubbleBitmapOpt.getDistance(), null);
        // params may be null when the map view is gone; it is passed through to the factory as is.
        Bubble newBubble = BubbleFactory.createBubble(bubble, params);
        if (newBubble == null) {
            return;
        }
        didiMapExt.getBubbleManager().updateBubble(newBubble);
    }

    public void setBubbleClickListener(long accident_bubble_id, DidiMap.OnBubbleClickListener listener) {
        if(accident_bubble_id == INVALID_ID) {
            return;
        }
        DidiMap dm = getMap(mapHost);
        if(dm == null) {
            return;
        }
        DidiMapExt dme = (DidiMapExt)dm;
        if(dme.getBubbleManager() == null) {
            return;
        }
        Bubble b = dme.getBubbleManager().getBubble(accident_bubble_id);
        if(b == null) {
            return;
        }
        b.setOnClickListener(listener);
    }

    public boolean isValidLevel(int currentZoomLevel) {
        return minLevel <= currentZoomLevel && currentZoomLevel <= maxLevel;
    }

    /**
     * Single-direction variant used when BubbleConfig.useNoting is set. It draws only the left
     * bitmap, with "dynamic/" backgrounds and the Noting loader.
     */
    public final BubbleOptions buildNotingBubbleParams(String[] contents, LatLng latLng, boolean night,
                                                         String distance, AsyncNetUtils.Callback callback) {
        if (contents == null || contents.length == 0) {
            return null;
        }

        DidiMap didiMap = getMap(mapHost);

        if (didiMap == null || didiMap.getMapView() == null) {
            return null;
        }
        AccidentBitmapOpt bubbleLeft;
        NotingAccidentBitmapLoader accidentBubble = new NotingAccidentBitmapLoader(didiMap.getMapView().getContext());

        bubbleLeft = new AccidentBitmapOpt("AccidentBitmap");
        bubbleLeft.setDistance(distance);
        bubbleLeft.setContents(contents);
        if(night) {
            bubbleLeft.setNight(true);
            bubbleLeft.setTextColor(Color.parseColor("#EBF6FF"));
            bubbleLeft.setBackgroundPath("dynamic/multi_bubble_night_3x.9.png");
        } else {
            bubbleLeft.setTextColor(Color.parseColor("#FF5500"));
            bubbleLeft.setBackgroundPath("dynamic/multi_bubble_day_3x.9.png");
        }

        int[] size = new int[2];
        // The loaded bitmap is used without a null check, so loadNotingBitmap must return a bitmap
        // here.
        Bitmap bitmap = accidentBubble.loadNotingBitmap(bubbleLeft, 2, callback);
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();

        BubbleOptions markerOptions = new BubbleOptions(accidentBubble);
        markerOptions.setNight(night)
                .setAnchorType(16).setPosition(latLng)
                .setPriority(17)
                .putDirectionBitmap(BubbleOptions.MARKER_DIRECTION_LEFT, bubbleLeft, size)
                .setRotation(accidentBubble.collisionPadding);
        return markerOptions;
    }
}
