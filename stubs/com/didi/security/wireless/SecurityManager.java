// Stand-in for the security SDK's facade over its native collectors: nothing is collected without them.
package com.didi.security.wireless;

public class SecurityManager {

    /** The collected data for the key; null without the native collector. */
    public static String collect(String keyType) {
        return null;
    }
}
