// Stand-in for the map engine's description of a bubble's image: the loader that draws it, the bubble, day or night.
package com.didi.map.base.bubble;

public class BaseBubbleBitmapOpt {
    /** Name under which the loader was registered with the BubbleManager. */
    public final String loaderName;
    public final long bubbleId;
    private boolean night;

    public BaseBubbleBitmapOpt(String loaderName, long bubbleId) {
        this.loaderName = loaderName;
        this.bubbleId = bubbleId;
    }

    public boolean isNight() { return night; }

    public void setNight(boolean night) { this.night = night; }

    /** Key of the image: equal keys share one drawn bitmap. */
    public String getResourcePaths() { return toString(); }

    @Override
    public String toString() {
        return loaderName + "|" + bubbleId + "|";
    }
}
