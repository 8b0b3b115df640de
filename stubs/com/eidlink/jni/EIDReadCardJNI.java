// Stand-in for the eID reader's native library (SM4 decryption and encryption of the card's business data, with keys held in the native code): no native library here, so every call answers an empty result.
package com.eidlink.jni;

public final class EIDReadCardJNI {
    private static final EIDReadCardJNI INSTANCE = new EIDReadCardJNI();

    public static EIDReadCardJNI getInstance() {
        return INSTANCE;
    }

    public String SM4DecryptJNI(String data, int mode) {
        return "";
    }

    public String encryptJNI(String data, int mode, String key) {
        return "";
    }
}
