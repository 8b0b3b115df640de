package y8;

/**
 * Wraps a byte array by reference; the array is neither copied nor checked.
 */
public class ByteArrayHolder {
    public byte[] data;

    public ByteArrayHolder(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
