package com.didi.unifylogin.base.utils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import deviceinfo.DeviceInfoUtil;

public class LoginDeviceUtil {

    /**
     * Cached for the process, and an empty string marks failure, so a failed hash is never
     * recomputed.
     */
    public static volatile String cachedHash;

    public static String getDeviceInfo() {
        return DeviceInfoUtil.getDeviceInfo();
    }

    /**
     * Maps 0-15 to '0'-'9' and 'A'-'F', so the hex is upper case; for example 11 + 55 = 66, which
     * is 'B'.
     */
    public static final char toHexChar(int i) {
        return (char) ((i < 10) ? (i + 48)
                : (i + 55));
    }

    /**
     * Gets the last modified date of the build.prop file, converts to md5 hex and returns.
     */
    public static final String getBuildPropHash() {
        if (cachedHash != null) {
            return cachedHash;
        }

        try {
            File buildProp = new File("/system/build.prop");
            // lastModified returns 0 when the file is missing, so this still hashes the string "0"
            // rather than failing.
            long lastModified = buildProp.lastModified();
            String lastModifiedString = Long.valueOf(lastModified).toString();

            char[] hexChars = md5Hex(lastModifiedString);
            if (hexChars == null) {
                cachedHash = "";
            } else {
                cachedHash = new String(hexChars);
            }
        } catch (Exception e) {
            cachedHash = "";
        }

        return cachedHash;
    }

    public final static char[] md5Hex(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();
            // Each digest byte yields two hex characters: 16 MD5 bytes become 32 characters.
            char[] hexChars = new char[digest.length << 1];
            int i = 0;
            // i advances twice per loop, once in the body and once in the header, while j advances
            // once per byte.
            for (int j = 0; i < hexChars.length; ++i) {
                byte b = digest[j];
                int k = b & 0xFF;
                hexChars[i] = toHexChar(k >> 4);
                ++i;
                hexChars[i] = toHexChar(b & 0xF);
                ++j;
            }

            return hexChars;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned only when MD5 is unavailable.
        return null;
    }


}
