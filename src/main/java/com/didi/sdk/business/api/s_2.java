package com.didi.sdk.business.api;

/** The app log under the names its Kotlin callers use. */
public final class s_2 {
    private static final s_2 INSTANCE = new s_2();

    private s_2() {
    }

    public static s_2 l() {
        return INSTANCE;
    }

    /** Info line with a tag. */
    public void hundredsixtyninesoligni(String tag, String msg) {
        Logger2.l().i(tag, msg);
    }
}
