package wv;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher and object helper wrappers.
 */
public final class CryptoUtil {

    public static int state;

    /**
     * Always returns false.
     */
    public static boolean reportEnabled() { return false; }

    /** Runs the final cipher step over the supplied bytes. */
    public static byte[] doFinal(Object subject, Object secret) throws BadPaddingException, IllegalBlockSizeException {
        // The argument types are not checked, so a wrong type throws ClassCastException.
        return ((Cipher) subject).doFinal((byte[]) secret);
    }

    /** Creates a cipher for the given transformation. */
    public static Cipher createCipher(Object figure) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance((String) figure);
    }

    /** Returns the string representation of the supplied object. */
    public static String toStr(Object surface) {
        // A null argument throws NullPointerException here and in isEqual, hashOf and classOf.
        return surface.toString();
    }

    /** Initialises a cipher with the given mode, key and parameters. */
    public static void initCipher(Object cipher, int opmode, Object key, Object spec) throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((Cipher) cipher).init(opmode, (Key) key, (AlgorithmParameterSpec) spec);
    }

    /** Compares two objects with equals. */
    public static boolean isEqual(Object expected, Object supplied) {
        return expected.equals(supplied);
    }

    /** Returns the hash code of the supplied object. */
    public static int hashOf(Object subject) {
        return subject.hashCode();
    }

    /** Encodes raw bytes as Base64 with the given flags. */
    public static String encodeBase64(Object data, int flags) {
        // Flags are android.util.Base64 flags such as NO_WRAP.
        return Base64.encodeToString((byte[]) data, flags);
    }

    /** Returns the bytes of the supplied string. */
    public static byte[] toBytes(Object source) {
        // Encodes with the platform default charset.
        return ((String) source).getBytes();
    }

    /** Returns the runtime class of the supplied object. */
    public static Class classOf(Object subject) {
        return subject.getClass();
    }

    /** Decodes a XOR-scrambled char array. */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // A length of zero returns an empty string.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // XORs each short with key and narrows the result to a 16-bit char. It reads
            // data[offset] to data[offset + length - 1], so offset + length must not exceed
            // data.length.
            result[i] = (char) ((char) (data[offset + i] ^ key));
        }
        return new String(result);
    }

    /**
     * Delegates to KeyProvider and passes on any exception it throws.
     */
    public static SecretKeySpec getSecretKey() throws Exception {
        return KeyProvider.getSecretKey();
    }
}
