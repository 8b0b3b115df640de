// Stand-in for the safety OneSDK authentication kinds of a global biometric check.
package com.didi.safety.onesdk.biometric;

public enum AUTHENTICATION_TYPE {
    BIOMETRIC,
    PASSWORD,
    FACE
}
