// Stand-in for the alpha engine's screen (re-shot photo) score of a car-face frame.
package com.didichuxing.alphaonesdk.databean.carface.carfaceinner;

public class ScreenResult {
    public float car_screen_score = -1f;
}
