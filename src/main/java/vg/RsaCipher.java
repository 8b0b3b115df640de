package vg;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public abstract class RsaCipher {

    /**
     * Base64 text of an X.509-encoded public key, decoded again on each encrypt call.
     */
    public static String PUBLIC_ASR_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA9Xqxi4PDzt2ocKdCry9nPNDtcTzWUzx5M+lIY7iIdkm0qPg8XSdI4T5O77xEzz3iI0flbmjRLTFFGvcRtQYnR5O9vyjR9s1JBmYwQt1Ccrg+YhrOFJ5GLVxPOBjIJzEs/IR1CLdKQ/cqrEVJbZTN9W7mTJKEdNuqkzhJzVAgGAJshjOcZUD78b1qxejRofceaO4TftuxYT6LnIrirgc3m4hDUbdkXr6GlnbJWgNqFl5RbzA/yxerq6jd/WUjibiJi8PuSWZepXZMwPbw7fC2wT6bWXsfROrQXg7Mf9Iw+/2x8xHXZgviAQTI8T4v0zdseT8/O1dSMGfUUsR1Wb4OpwIDAQAB";
    public static final String ALGORITHM = "RSA";

    public static byte[] encrypt(byte[] content, String publicKey) throws Exception {
        byte[] pubKey = Base64Utils.decodeBase64(publicKey);
        Cipher cipher;
        // PKCS#1 v1.5 padding limits one call to the key length in bytes minus 11; larger content
        // makes doFinal throw.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(pubKey);
        KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
        PublicKey rsaPublickey = factory.generatePublic(pkcs8KeySpec);
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublickey);
        byte[] resultBytes = cipher.doFinal(content);
        return resultBytes;
    }
    /**
     * Encrypts with the built-in key PUBLIC_ASR_KEY.
     */
    public static byte[] encrypt(byte[] content) throws Exception {
        return encrypt(content,PUBLIC_ASR_KEY);
    }

}
