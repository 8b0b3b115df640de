// Stand-in for the car-face detector SDK: holds its kept frames; no engine, so nothing is detected.
package com.didichuxing.security.carface;

import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;

public class CarFaceDetector {

    /** One kept frame: its result and image bytes. */
    public static class DetectFrame {
        public final CarFaceResultBean detectResultBean;
        public final byte[] imageSrc;

        public DetectFrame(CarFaceResultBean detectResultBean, byte[] imageSrc) {
            this.detectResultBean = detectResultBean;
            this.imageSrc = imageSrc;
        }
    }
}
