// Stand-in for the foundation SDK's digest helper: the MD5 of a text's UTF-8 bytes, as lower-case hex.
package com.didichuxing.foundation.util;

import java.nio.charset.StandardCharsets;

import pg0.CryptoUtil;

public final class DigestUtil {

    private DigestUtil() {
    }

    public static String digest(String text) {
        return CryptoUtil.md5(text.getBytes(StandardCharsets.UTF_8), false);
    }
}
