package com.didi.map.sdk.assistant.recordsource;

/** Who holds the microphone: set while a component outside the voice assistant records. */
public final class RecordSourceConfig {

    public static volatile boolean isOuterUseRecord;

    private RecordSourceConfig() {
    }
}
