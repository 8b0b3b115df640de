package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a microphone permission check comes from: 0 default, 1 before going online, 2 listening
 * for orders, 3 serving an order, 4 trip end, 5 H5 page, 6 AI assistant voice input.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2, 3, 4, 5, 6})
public @interface MicPermissionCheckScene {
}
