package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.BubbleConfig;

/**
 * Bitmap options for camera bubbles; width and height are kept in size after setSize.
 */
public class CameraBubbleBitmapOpt extends BaseBubbleBitmapOpt {
    public int cameraType;
    public int size[] = new int[2];
    public final int type;

    public CameraBubbleBitmapOpt(long id, String contrType, int type) {
        super(contrType, id);
        this.type = type;
    }

    @Override
    public String getResourcePaths() {
        // The key gains the night flag only when useNoting is set. Otherwise day and night share
        // one key, so their bitmaps are not told apart.
        return super.toString() + "camera" + (BubbleConfig.useNoting ? isNight() : "") + "|";
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getType() {
        return type;
    }

    public void setSize(int w, int h) {
        size[0] = w;
        size[1] = h;
    }

    /**
     * Returns the live array; writes through it change this object.
     */
    public int[] getSize() {
        return size;
    }

    /** The images the bubble is drawn from (background, icon), in drawing order. */
    public java.util.List<String> fileNames = new java.util.ArrayList<>();

    public void setFileNams(java.util.List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }
}
