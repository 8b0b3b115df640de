package b80;

import java.io.UnsupportedEncodingException;

public final class HexUtil {
    public static final byte[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Left-pads the two hex digits of the byte with '0' up to minLength characters
    public static String byteToHex(byte b, int minLength) {
        byte[] bytes = new byte[2];
        // Mask before shifting because a byte sign-extends. For example, (byte) 0xAB gives index
        // 10 ('a') here and 11 ('b') below.
        bytes[0] = HEX_DIGITS[(b & 0xff) >>> 4];
        bytes[1] = HEX_DIGITS[b & 15];
        try {
            String hex = new String(bytes, "ASCII");
            StringBuilder sb = new StringBuilder();
            // The hex part is always two characters, so padding happens only when minLength is
            // above 2. For example, 0x0F with minLength 4 gives "000f".
            if (hex.length() < minLength) {
                for (int length = minLength - hex.length(); length > 0; length--) {
                    sb.append('0');
                }
            }
            sb.append(hex);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            // ASCII is always supported, so this wraps an exception that is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
