package com.didi.drivingrecorder.net.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import util.SignKeyManager;

/**
 * Sign of a parameter set: the pairs sorted by name, joined as name=value with '&', then the environment
 * (test/online), the source and the sign key are appended and the whole is hashed (SHA-256, lower-case hex).
 */
public final class SignCreator {
    private SignCreator() {
    }

    public static String createSign(String[][] params, boolean isTest, String ext) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            String[][] sorted = params.clone();
            Arrays.sort(sorted, Comparator.comparing((String[] p) -> p[0]));
            for (String[] p : sorted) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(p[0]).append('=').append(p[1]);
            }
        }
        sb.append("&env=").append(isTest ? "test" : "online");
        if (ext != null) {
            sb.append("&src=").append(ext);
        }
        sb.append("&key=").append(SignKeyManager.getSignKey());
        return sha256Hex(sb.toString());
    }

    static String sha256Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(d.length * 2);
            for (byte b : d) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
