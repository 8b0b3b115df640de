package f00;

import android.util.Base64;

/** Base64 text of bytes, one line, and back. */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
