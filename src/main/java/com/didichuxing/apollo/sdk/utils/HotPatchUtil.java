package com.didichuxing.apollo.sdk.utils;

public class HotPatchUtil {

    /**
     * Always true; no condition is checked.
     */
    public static boolean isEnabled() {
        return true;
    }

}
