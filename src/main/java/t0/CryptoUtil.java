package t0;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts one log entry to one line: AES-128-CBC with a key from SHA-256 of the config key and a random
 * IV put in front of the ciphertext, Base64 without line breaks.
 */
public final class CryptoUtil {

    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    public static String encrypt(String plain, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Throws when the line is not an entry encrypted with this key. */
    public static String decrypt(String line, String key) throws GeneralSecurityException {
        byte[] in = Base64.decode(line.trim(), Base64.NO_WRAP);
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("not an encrypted log entry");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secret(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
