package i6;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Returns an MD5 hex string with no separator, e.g. 16 digest bytes give 32 characters.
     */
    public static String md5Hex(final byte[] data, boolean upper) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            return toHex(digest.digest(), "", upper);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this exception is rewrapped as
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] data, String splitStr, boolean upper) {
        StringBuilder out = new StringBuilder();

        for (byte b : data) {
            // Masking with 0xFF keeps negative bytes from producing sign-extended output, e.g. -1
            // gives "ff", not "ffffffff".
            String s = Integer.toHexString(b & 0xFF);

            if (upper) {
                s = s.toUpperCase();
            }

            // Pad single digits, so 0x0A is written as "0a".
            if (s.length() == 1) {
                out.append("0");
            }
            out.append(s);
            // The separator is appended after every byte, including the last one.
            out.append(splitStr);
        }
        return out.toString();
    }
}
