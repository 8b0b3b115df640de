package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

import java.util.Arrays;

/** What an accident bubble's image shows: its text lines, the distance, colours and background. */
public class AccidentBitmapOpt extends BaseBubbleBitmapOpt {
    public String[] contents;
    public String distance;
    public int textColor;
    public String backgroundPath;

    public AccidentBitmapOpt(String loaderName) {
        super(loaderName, 0);
    }

    public void setContents(String[] contents) { this.contents = contents; }
    public String[] getContents() { return contents; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getDistance() { return distance; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setBackgroundPath(String backgroundPath) { this.backgroundPath = backgroundPath; }

    /** Equal texts, distance and background (which carries day or night) share one image. */
    @Override
    public String getResourcePaths() {
        return super.toString() + Arrays.toString(contents) + "|" + distance + "|" + backgroundPath + "|";
    }
}
