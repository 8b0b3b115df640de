package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;

import ca.NavigationCameraDescriptor;

import com.didi.map.base.bubble.Bubble;

/** The bubble of a camera on a ramp (a space-time safety warning): drawn as a distance bubble, by its own loader. */
public class SpaceTimeSafetyBitmapLoader extends CameraDistanceBubbleBitmapLoader {
    public static final String NAME = "SpaceTimeSafetyBitmapLoader";

    public SpaceTimeSafetyBitmapLoader(Context context) {
        super(context);
    }

    public static Bubble createSafetyBubble(SpaceTimeSafetyBitmapLoader loader, NavigationCameraDescriptor ncd, int scale, boolean night, boolean enlarged) {
        return updateSafetyBubble(loader, ncd, scale, null, night, enlarged);
    }

    public static Bubble updateSafetyBubble(SpaceTimeSafetyBitmapLoader loader, NavigationCameraDescriptor ncd, int scale, Bubble old, boolean night, boolean enlarged) {
        return BubbleFactory.cameraBubble(NAME, loader.measure(ncd, enlarged), ncd, scale, old, night);
    }
}
