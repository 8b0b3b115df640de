package d70;

/** Fixed-width integers as bytes, least significant byte first (Sm3Utils reverses them to big-endian). */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] longToBytes(long value) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            out[i] = (byte) (value >>> (8 * i));
        }
        return out;
    }

    public static byte[] intToBytes(int value) {
        byte[] out = new byte[4];
        for (int i = 0; i < 4; i++) {
            out[i] = (byte) (value >>> (8 * i));
        }
        return out;
    }

    /** The int of the first four bytes; a shorter array is read as far as it goes. */
    public static int bytesToInt(byte[] src) {
        int value = 0;
        for (int i = 0; i < Math.min(4, src.length); i++) {
            value |= (src[i] & 0xFF) << (8 * i);
        }
        return value;
    }
}
