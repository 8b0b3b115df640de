// Stand-in for the map POI-select layer's drop-off bubble over the pin: keeps its text, tips, colours, arrow and tracking page.
package com.didi.sdk.map.common.base.bubble;

public class CommonPoiSelectBubble extends PinBubble {
    public String text;
    public String textColor;
    public String tipsText;
    public String tipsTextColor;
    public boolean showRightArrow;
    public BubbleOmega.ExtParam extOmegaParam;

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        this.textColor = color;
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String tips) {
        this.tipsText = tips;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        this.tipsTextColor = color;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        this.showRightArrow = show;
        return this;
    }

    public void setExtOmegaParam(BubbleOmega.ExtParam param) {
        this.extOmegaParam = param;
    }
}
