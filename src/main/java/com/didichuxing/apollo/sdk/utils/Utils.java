package com.didichuxing.apollo.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.log.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import deviceinfo.DeviceInfo;

public class Utils {
	
	public static String cachedUKey;
	public static String cachedDeviceId;
	public static String cachedOsName;
	public static String cachedDeviceModel;
	public static String cachedSerial;
	public static String cachedHardwareId;

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(cachedDeviceModel)) {
            cachedDeviceModel = DeviceInfo.getDeviceModel();
        }

        return cachedDeviceModel;
    }
	
    public static String getDeviceId(){

        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        if(Build.VERSION.SDK_INT >= 29) {
            cachedDeviceId = getSerial();
        }

        // Also rejects the literal string "null", which some lookups return instead of a real
        // null.
        if (TextUtils.isEmpty(cachedDeviceId) || "null".equalsIgnoreCase(cachedDeviceId)) {
            cachedDeviceId = getPseudoId();
        }

        return cachedDeviceId;
    }

    /**
     * Synchronized so that concurrent first calls compute and store one key. The key is the MD5 of
     * the device id plus fingerprint, display, hardware and board, with null fields treated as
     * empty.
     */
    public static synchronized String getUKey(){
        if(TextUtils.isEmpty(cachedUKey)) {
            String did = getDeviceId();
            String fp = Build.FINGERPRINT;
            if(fp == null) {
                fp = "";
            }
            String display = Build.DISPLAY;
            if(display == null) {
                display = "";
            }
            String hw = Build.HARDWARE;
            if(hw == null) {
                hw = "";
            }
            String board = Build.BOARD;
            if(board == null) {
                board = "";
            }
            cachedUKey = md5(did + fp + display + hw + board);
        }
        LogUtils.log("uKey: "+cachedUKey);
        return cachedUKey;
    }

    /**
     * Builds "35" followed by one digit per Build field, each digit being that field's length mod
     * 10. For example, a BOARD of length 13 adds "3". The result is always 15 characters long.
     * Build fields are dereferenced without null checks.
     */
    public static String getPseudoId()
    {
        final int len = 10;
        String id = "35";

        id += Build.BOARD.length() % len;
        id += getHardwareId().length() % len;
        id += Build.CPU_ABI.length() % len;
        id += Build.DEVICE.length() % len;
        id += Build.DISPLAY.length() % len;
        id += Build.HOST.length() % len;
        id += Build.ID.length() % len;
        id += Build.MANUFACTURER.length() % len;
        id += getDeviceModel().length() % len;
        id += Build.PRODUCT.length() % len;
        id += Build.TAGS.length() % len;
        id += Build.TYPE.length() % len;
        id += Build.USER.length() % len;

        return id;
    }

    public static String getCountry() {
        return DeviceInfo.getCountry();
    }

    public static String getSystemId() {
        return DeviceInfo.getSystemId();
    }

    public static String getOsName() {
        if(TextUtils.isEmpty(cachedOsName)) {
            cachedOsName = DeviceInfo.getOsName();
        }

        return cachedOsName;
    }


    public static String getHardwareId(){
        if(TextUtils.isEmpty(cachedHardwareId))
            cachedHardwareId = DeviceInfo.getHardwareId();
        return cachedHardwareId;
    }

    /**
     * Returns the MD5 digest of the input as a hex string
     *
     * @return hex digest, or an empty string if MD5 is unavailable
     */
    public static String md5(String input)
    {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset.
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is written without zero padding, so a byte such as 0x0A becomes "a" rather
            // than "0a". The string can be shorter than 32 characters, and the existing uKey
            // values depend on this format.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSerial() {
        if(TextUtils.isEmpty(cachedSerial)) {
            cachedSerial = DeviceInfo.getSerial();
        }

        return cachedSerial;
    }

    public static String getPlatform(){
        return "android";
    }

    public static int getSdkInt() {
        return DeviceInfo.getSdkInt();
    }
}
