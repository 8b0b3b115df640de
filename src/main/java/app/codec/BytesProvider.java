package app.codec;

/**
 * Supplies a byte array on demand; callers decide what the bytes encode.
 */
public interface BytesProvider {
    byte[] getBytes();
}
