package com.didi.map.sdk.assistant.net.bubble;

import java.util.List;

/** Guide-bubble texts answered by the assistant server. */
public class BubbleContent {

    public List<TextContent> texts;

    @Override
    public String toString() {
        return "BubbleContent{texts=" + texts + "}";
    }
}
