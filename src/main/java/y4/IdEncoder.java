package y4;

import java.nio.charset.StandardCharsets;

/** Encodes a trace id for URLs: URL-safe Base64 of its UTF-8 bytes, no padding. */
public final class IdEncoder {
    private IdEncoder() {
    }

    public static String encode(String id) {
        if (id == null) return "";
        return java.util.Base64.getUrlEncoder().withoutPadding()
                .encodeToString(id.getBytes(StandardCharsets.UTF_8));
    }
}
