package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

/** What a reason bubble's image shows: its text and colour on a background image, for one corner of the bubble. */
public class ReasonBitmapOption extends BaseBubbleBitmapOpt {
    public String text;
    public int textColor;
    public int orientation;
    public int corner;
    public int backgroundRes;
    /** The second style: a common background, text only. */
    public boolean v2;

    public ReasonBitmapOption(long bubbleId, String loaderName) {
        super(loaderName, bubbleId);
    }

    public void setText(String text) { this.text = text; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public void setCorner(int corner) { this.corner = corner; }
    public void setBackgroundRes(int backgroundRes) { this.backgroundRes = backgroundRes; }
    public void setV2(boolean v2) { this.v2 = v2; }

    /** Equal text, colour and background share one image. */
    @Override
    public String getResourcePaths() {
        return super.toString() + text + "|" + textColor + "|" + backgroundRes + "|" + isNight() + "|";
    }
}
