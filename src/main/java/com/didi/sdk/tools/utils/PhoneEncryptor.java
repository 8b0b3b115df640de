package com.didi.sdk.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a phone number into the key it is stored under: its SHA-256 in hex, so stored rows name
 * their account without holding the number. The same number always gives the same key.
 */
public final class PhoneEncryptor {

    private PhoneEncryptor() {
    }

    /** "" for a null or empty number. */
    public static String encrypt(String phone) {
        if (phone == null || phone.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(phone.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
