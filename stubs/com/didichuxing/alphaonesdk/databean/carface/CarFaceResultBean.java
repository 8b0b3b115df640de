// Stand-in for the alpha engine's car-face result bean; gson-friendly.
package com.didichuxing.alphaonesdk.databean.carface;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.carfaceinner.ScreenResult;

public class CarFaceResultBean extends DetectResultBean {
    public DetectResult detect_result;
    public ScreenResult screen_result;

    public static class DetectResult {
        public Box platebox;
        public Box carbox;
    }

    public static class Box {
        public float score;
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
