package d70;

/**
 * The decrypted DID business data arrives as hex of packed BCD digits, padded with F to the block
 * length; decoding gives the digits without the padding.
 */
public final class DataCodec {
    private DataCodec() {
    }

    public static String decode(String hex) {
        if (hex == null) {
            return "";
        }
        int end = hex.length();
        while (end > 0 && Character.toUpperCase(hex.charAt(end - 1)) == 'F') {
            end--;
        }
        return hex.substring(0, end);
    }
}
