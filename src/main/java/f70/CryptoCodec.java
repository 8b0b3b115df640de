package f70;

/**
 * Subclasses supply both directions. The base class only routes transform through decrypt.
 */
public abstract class CryptoCodec {
    public abstract byte[] encrypt(byte[] src);

    public abstract byte[] decrypt(byte[] src);

    /**
     * Always delegates to decrypt, so overriding decrypt also changes transform.
     */
    public byte[] transform(byte[] src) {
        return decrypt(src);
    }
}
