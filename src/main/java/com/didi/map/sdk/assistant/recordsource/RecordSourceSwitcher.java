package com.didi.map.sdk.assistant.recordsource;

import com.didi.map.setting.sdk.MapSettings;

/** Whether the voice assistant may hand the recorder over or take it back: not while the driver has closed it. */
public final class RecordSourceSwitcher {

    private RecordSourceSwitcher() {
    }

    public static boolean isAllowed() {
        return !MapSettings.isAssistantClosed();
    }
}
