package com.didi.map.sdk.assistant.recordsource;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** How long the assistant keeps the recorder after the map asks for it (the assistant toggle's "release_delay", ms). */
public final class RecordConfig {
    private RecordConfig() {
    }

    public static long getReleaseDelay() {
        IToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        return toggle.isAllow() ? toggle.getExperiment().getParam("release_delay", 0) : 0;
    }
}
