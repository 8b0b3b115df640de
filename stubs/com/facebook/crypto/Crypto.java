// Stand-in for the Conceal crypto library (served, but its ciphers run in its Android-built libconceal.so, which this JVM cannot load): AES-GCM through the JCE, the IV ahead of the cipher text.
package com.facebook.crypto;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static final int IV_LENGTH = 12;

    private final SharedPrefsBackedKeyChain keyChain;

    public Crypto(SharedPrefsBackedKeyChain keyChain, SystemNativeCryptoLibrary library) {
        this.keyChain = keyChain;
    }

    public boolean isAvailable() {
        try {
            Cipher.getInstance("AES/GCM/NoPadding");
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    public byte[] encrypt(byte[] plain, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        byte[] iv = keyChain.getNewIV();
        byte[] out;
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, entity);
            out = cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
        byte[] result = new byte[IV_LENGTH + out.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(out, 0, result, IV_LENGTH, out.length);
        return result;
    }

    public byte[] decrypt(byte[] sealed, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        if (sealed.length < IV_LENGTH) {
            throw new IOException("cipher text too short");
        }
        byte[] iv = Arrays.copyOfRange(sealed, 0, IV_LENGTH);
        Cipher cipher;
        try {
            cipher = cipher(Cipher.DECRYPT_MODE, iv, entity);
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
        try {
            return cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            // Tampered or foreign data fails the tag check.
            throw new IOException("cipher text does not verify", e);
        }
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity)
            throws KeyChainException, GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(128, iv));
        cipher.updateAAD(entity.getBytes());
        return cipher;
    }
}
