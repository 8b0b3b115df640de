package com.didi.hawiinav.outer.navigation.bubble;

import android.util.Pair;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Bubble参数对象
 */
public class BubbleOptions {
    /**
     * Direction keys for directionBitmaps. The controller fills 1 to 4; ORIGINAL (0) is not put by
     * it.
     */
    public static final int MARKER_DIRECTION_ORIGINAL = 0;
    public static final int MARKER_DIRECTION_LEFT = 1;
    public static final int MARKER_DIRECTION_RIGHT = 2;
    public static final int MARKER_DIRECTION_LEFT_BOTTOM = 3;
    public static final int MARKER_DIRECTION_RIGHT_BOTTOM = 4;

    /**
     * Source-only marker annotation; it has no members, so it does not restrict the values passed
     * in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerDirection {

    }

    public LatLng position;
    /**
     * Defaults to 13; the accident controller overrides it with 17.
     */
    public int priority = 13;
    public boolean night = false;
    public int anchorType = 16;
    /**
     * Carries the loader's collisionPadding in the accident controller, not an angle.
     */
    public int rotation = 0;
    public final BaseBubbleBitmapLoader loader;
    /**
     * At most one entry per direction; putting the same direction again replaces the earlier pair.
     */
    public HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> directionBitmaps = new HashMap<>(4);

    public BubbleOptions(BaseBubbleBitmapLoader loader) {
        this.loader = loader;
    }

    public BubbleOptions setNight(boolean night) {
        this.night = night;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isNight() {
        return night;
    }

    public BubbleOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public BubbleOptions setAnchorType(int anchorType) {
        this.anchorType = anchorType;
        return this;
    }

    public BaseBubbleBitmapLoader getLoader() {
        return loader;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public LatLng getPosition() {
        return position;
    }

    public BubbleOptions setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public BubbleOptions setPosition(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * 不同方向的Bubble
     * 以及其对应的Bitmap对象、图片大小
     *
     * @param direction 方向
     * @param options   Bubble参数
     * @param size      size[0]：图片宽度，size[1]：图片高度
     */
    public BubbleOptions putDirectionBitmap(int direction, BaseBubbleBitmapOpt options, int[] size) {
        // A null options is ignored rather than stored, so lookups never return a pair with a null
        // opt. The size array is stored by reference, not copied.
        if (options != null) {
            if (directionBitmaps == null) {
                directionBitmaps = new HashMap<>(4);
            }
            Pair<BaseBubbleBitmapOpt, int[]> pair = new Pair<>(options, size);
            directionBitmaps.put(direction, pair);
        }
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> getDirectionBitmaps() {
        return directionBitmaps;
    }
}
