package pg0;

import android.annotation.SuppressLint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    /**
     * A null iv initialises the cipher without IV parameters. A null key makes SecretKeySpec throw
     * IllegalArgumentException.
     */
    public static byte[] decrypt(String keyAlgorithm, String cipherAlgorithm, byte[] key, byte[] iv, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, keyAlgorithm);
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        if (iv != null) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
        } else {
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
        }

        return cipher.doFinal(data);
    }

    public static byte[] decryptString(String keyAlgorithm, String cipherAlgorithm, String key, String iv, byte[] data) throws Exception {
        byte[] k = null;
        byte[] i = null;
        if (key != null) {
            // Uses the platform default charset, so the key bytes depend on that charset.
            k = key.getBytes();
        }
        if (iv != null) {
            i = iv.getBytes();
        }

        return decrypt(keyAlgorithm, cipherAlgorithm, k, i, data);
    }

    @SuppressLint("DefaultLocale")
    public static String toHex(byte[] b, String sep, boolean toUpperCase) {
        StringBuilder s = new StringBuilder();
        for (byte aB : b) {
            String stmp = Integer.toHexString(aB & 0xFF);
            if (toUpperCase) {
                stmp = stmp.toUpperCase();
            }
            if (stmp.length() == 1) {
                s.append("0");
            }
            s.append(stmp).append(sep);
        }

        return s.toString();
    }

    public static byte[] encryptString(String keyAlgorithm, String cipherAlgorithm, String key, String iv, byte[] data) throws Exception {
        byte[] k = null;
        byte[] i = null;
        if (key != null) {
            k = key.getBytes();
        }
        if (iv != null) {
            i = iv.getBytes();
        }

        return encrypt(keyAlgorithm, cipherAlgorithm, k, i, data);
    }

    /**
     * Returns a 32-character MD5 hex string with no separators. A missing MD5 provider is rethrown
     * unchecked.
     */
    public static String md5(byte[] bytes, boolean toUpperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(bytes);
            return CryptoUtil.toHex(digest.digest(), "", toUpperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressLint("TrulyRandom")
    public static byte[] encrypt(String keyAlgorithm, String cipherAlgorithm, byte[] key, byte[] iv, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, keyAlgorithm);
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        if (iv != null) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        }
        return cipher.doFinal(data);
    }
}
