package util;

/** Byte conversions. */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The long as 8 big-endian bytes. */
    public static byte[] longToBytes(long value) {
        byte[] out = new byte[8];
        for (int i = 7; i >= 0; i--) {
            out[i] = (byte) value;
            value >>>= 8;
        }
        return out;
    }
}
