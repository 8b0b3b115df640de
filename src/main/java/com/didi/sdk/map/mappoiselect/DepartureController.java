package com.didi.sdk.map.mappoiselect;

/** The departure controller's note that the driver took a recommended point. */
public final class DepartureController {
    public static volatile boolean recommendClicked;

    private DepartureController() {
    }

    public static void setRecommendClicked(boolean clicked) {
        recommendClicked = clicked;
    }
}
