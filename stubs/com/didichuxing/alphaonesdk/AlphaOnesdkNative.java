// Stand-in for the OneSDK native image engine (watermark part): no native model runs here; it accepts a model file that exists and is not empty, and marks no image (answers 0).
package com.didichuxing.alphaonesdk;

import java.io.File;

public class AlphaOnesdkNative {
    private String modelPath;

    public boolean initWaterMark(String modelPath) {
        File model = new File(modelPath);
        this.modelPath = model.isFile() && model.length() > 0 ? modelPath : null;
        return this.modelPath != null;
    }

    public int addWaterMark(byte[] dataIn, int imgWidth, int imgHeight, byte[] watermarkIndex, int watermarkPosition) {
        return 0;
    }

    public void unInitWaterMark() {
        modelPath = null;
    }
}
