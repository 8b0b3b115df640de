package com.didi.map.sdk.assistant.net.bubble;

/** Colour of the characters [location, location + length) of a bubble text. */
public class TextAttribute {

    public int location;
    public int length;
    /** Colour string accepted by Color.parseColor, e.g. "#FF6400". */
    public String color;

    @Override
    public String toString() {
        return "TextAttribute{location=" + location + ", length=" + length + ", color=" + color + "}";
    }
}
