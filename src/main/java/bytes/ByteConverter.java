package bytes;

/** Conversions between ints and bytes. */
public final class ByteConverter {

    private ByteConverter() {
    }

    /** The byte as an unsigned value, 0..255. */
    public static int toInt(byte b) {
        return b & 0xff;
    }

    /** The int as 4 big-endian bytes (index 3 holds the lowest byte). */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
