package util;

/**
 * Holds the key that request signing needs. It is given by the deployment (setSignKey, or the system
 * property driver.sign.key); without one, signers answer "empty".
 */
public final class SignKeyManager {
    private static volatile String signKey;

    private SignKeyManager() {
    }

    public static String getSignKey() {
        String key = signKey;
        return key != null ? key : System.getProperty("driver.sign.key");
    }

    public static void setSignKey(String key) {
        signKey = key;
    }
}
