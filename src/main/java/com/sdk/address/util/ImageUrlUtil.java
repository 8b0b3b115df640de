package com.sdk.address.util;

import com.didi.sdk.util.TextUtil;

public class ImageUrlUtil {

    /**
     * Null or empty originalUrl gives "". A "?" is always appended, so a URL that already has a
     * query string ends up with a second "?".
     */
    public static String buildResizeUrl(String originalUrl, int width, int height) {
        if (TextUtil.isEmpty(originalUrl)) {
            return "";
        }
        return new StringBuilder(originalUrl).append("?").append(
                "x-s3-process=image/resize,m_fixed,w_").append(width).append(",h_").append(height).toString();
    }

}
