package com.didi.sdk.util;

/** String checks; same as com.didi.sdk.tools.utils.TextUtil. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return com.didi.sdk.tools.utils.TextUtil.isEmpty(text);
    }
}
