// Stand-in for the navigation engine's id encoder: URL-safe Base64 of the UTF-8 id, no padding.
package com.didi.hawaii.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class IdEncoder {
    private IdEncoder() {
    }

    public static String encode(String id) {
        if (id == null) return "";
        return Base64.getUrlEncoder().withoutPadding().encodeToString(id.getBytes(StandardCharsets.UTF_8));
    }
}
