package com.didi.map.sdk.assistant.net.listening;

import java.util.List;

/** The prompts a page shows while the assistant listens. */
public class ListeningContent {
    public List<String> texts;

    @Override
    public String toString() {
        return "ListeningContent{texts=" + texts + "}";
    }
}
