package com.didi.map.sdk.assistant.recordsource;

/** The voice assistant's view of the record source. */
public final class RecordSourceManager {

    private RecordSourceManager() {
    }

    /** True while a component outside the assistant uses the recorder (RecordSourceConfig). */
    public static boolean isOuterRecording() {
        return RecordSourceConfig.isOuterUseRecord;
    }
}
