package com.peltelin.driver.app.third.audiorecorder;

import android.text.TextUtils;

/**
 * Which record-start requests the recording cache ignores: one that names no reason.
 */
public final class RecordStartFilter {

    private RecordStartFilter() {
    }

    public static boolean shouldSkip(String type) {
        return TextUtils.isEmpty(type);
    }
}
