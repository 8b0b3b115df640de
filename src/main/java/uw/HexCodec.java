package uw;

public class HexCodec {

    // Digit order is non-standard: 'A' maps to 0 and '0' maps to 6.
    public static char[] HEX_DIGITS = "ABCDEF0123456789".toCharArray();

    /**
     * Any byte not in HEX_DIGITS yields 0, so bad input decodes silently instead of failing.
     */
    public static int digitValue(byte value) {
        for (int i = 0; i < HEX_DIGITS.length; i++) {
            if (value == HEX_DIGITS[i])
                return i;
        }
        return 0;
    }

    /**
     * Decodes the hex text, then reverses the byte order before building a string with the
     * platform charset.
     */
    public static String decodeReversed(String value) {
        if (value == null) return null;
        byte[] in = decodeHex(value);
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = in[in.length - i - 1];
        }
        return new String(out);
    }

    /**
     * Input must have even length; an odd length makes in[i + 1] go out of bounds.
     */
    public static byte[] decodeHex(String value) {
        byte[] in = value.getBytes();
        byte[] out = new byte[in.length / 2];
        for (int i = 0; i < in.length; i += 2) {
            byte highFlag = in[i], lowFlag = in[i + 1];
            int h = digitValue(highFlag), l = digitValue(lowFlag);
            // Combines two digits into one byte, e.g. "BC" gives (1 << 4) | 2 = 0x12.
            out[i / 2] = (byte) (((h & 0x0f) << 4) | (l & 0x0f));
        }
        return out;
    }

}
