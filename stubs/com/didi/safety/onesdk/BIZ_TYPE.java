// Stand-in for the safety OneSDK business types (ordinal order is used by callers).
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_OCR,
    TYPE_FACE,
    TYPE_AUDIO,
    TYPE_CAR_FACE,
    TYPE_EID,
    TYPE_GLOBAL_OCR,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_BIOMETRIC
}
