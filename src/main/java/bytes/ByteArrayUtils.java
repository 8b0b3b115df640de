package bytes;

import java.util.List;

/** Byte array slicing and joining. */
public final class ByteArrayUtils {

    private ByteArrayUtils() {
    }

    /** Up to length bytes from start; shorter when the array ends first, empty past its end. */
    public static byte[] subArray(byte[] src, int start, int length) {
        if (src == null || start < 0 || length < 0) {
            return null;
        }
        int end = Math.min(src.length, start + length);
        if (start >= end) {
            return new byte[0];
        }
        byte[] out = new byte[end - start];
        System.arraycopy(src, start, out, 0, out.length);
        return out;
    }

    /** The parts one after another; null when the list or one part is null. */
    public static byte[] concat(List<byte[]> parts) {
        if (parts == null) {
            return null;
        }
        int total = 0;
        for (byte[] part : parts) {
            if (part == null) {
                return null;
            }
            total += part.length;
        }
        byte[] out = new byte[total];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, pos, part.length);
            pos += part.length;
        }
        return out;
    }

    /** First followed by second. */
    public static byte[] append(byte[] first, byte[] second) {
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
