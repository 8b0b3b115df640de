package com.didi.map.sdk.assistant.net.bubble;

import java.util.List;

/** One guide-bubble text with its coloured ranges. */
public class TextContent {

    public String text;
    public List<TextAttribute> attributes;

    @Override
    public String toString() {
        return "TextContent{text=" + text + ", attributes=" + attributes + "}";
    }
}
