package f00;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class RsaUtils {

    /**
     * Key size in bits; 1024-bit RSA gives 128-byte blocks, which sets the defaults below.
     */
    public static final int KEY_SIZE = 1024;

    public static String encryptStringWithPublicKey(String plainText, String publicKey) throws Exception {
        // 117 is the largest plaintext chunk for a 1024-bit key under PKCS#1 v1.5 padding: 128
        // minus 11 bytes of padding.
        return encryptStringWithPublicKey(plainText, publicKey, 117);
    }

    public static String encryptStringWithPublicKey(String plainText, String publicKey, int blockSize) throws Exception {
        return encryptString(plainText, parsePublicKey(publicKey), blockSize);
    }

    public static String encryptBytesWithPublicKey(byte[] bytes,String publicKey) throws Exception {
        return encryptBytesWithPublicKey(bytes, publicKey,117);
    }

    public static String encryptBytesWithPublicKey(byte[] bytes, String publicKey, int blockSize) throws Exception {
        return encryptBytes(bytes, parsePublicKey(publicKey), blockSize);
    }

    public static String decryptWithPrivateKey(String encryptedStr, String privateKey) throws Exception {
        // Each 1024-bit RSA ciphertext block is 128 bytes, so decryption reads the input 128 bytes
        // at a time.
        return decryptWithPrivateKey(encryptedStr, privateKey,128);
    }

    public static String decryptWithPrivateKey(String encryptedStr, String privateKey, int blockSize) throws Exception {
        return decryptString(encryptedStr, parsePrivateKey(privateKey), blockSize);
    }

    public static byte[] decryptBytesWithPrivateKey(String encryptedStr, String privateKey) throws Exception {
        return decryptBytesWithPrivateKey(encryptedStr, privateKey, 128);
    }

    public static byte[] decryptBytesWithPrivateKey(String encryptedStr, String privateKey, int blockSize) throws Exception {
        return decryptBytes(encryptedStr, parsePrivateKey(privateKey), blockSize);
    }

    public static String encryptString(String plainText, Key publicKey,int blockSize) throws Exception {
        // UTF-8 here must match the charset decryptString uses to rebuild the text.
        return encryptBytes(plainText.getBytes("UTF-8"), publicKey, blockSize);
    }

    public static String encryptBytes(byte[] bytes, Key key, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // A positive blockSize splits the input so data longer than one RSA block can be handled;
        // zero or less sends everything through one doFinal, which fails past the key's limit.
        if (blockSize > 0) {
            bytes = doFinalInBlocks(cipher, bytes, blockSize);
        } else {
            bytes = cipher.doFinal(bytes);
        }
        return EncodingUtils.encode(bytes);
    }

    public static String decryptString(String encryptedStr, Key key, int blockSize) throws Exception {
        byte[] bytes = decryptBytes(encryptedStr, key, blockSize);
        return new String(bytes,"UTF-8");
    }

    public static byte[] decryptBytes(String encryptedStr, Key key, int blockSize) throws Exception {
        // Input is the encoded form produced by encryptBytes; blockSize must equal the ciphertext
        // block length, 128 for a 1024-bit key.
        byte[] bytes = EncodingUtils.decode(encryptedStr);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        if (blockSize > 0){
            bytes = doFinalInBlocks(cipher, bytes, blockSize);
        }else {
            bytes = cipher.doFinal(bytes);
        }
        return bytes;
    }

    public static PublicKey parsePublicKey(String publicKeyStr) throws InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] bytes = EncodingUtils.decode(publicKeyStr);
        // Public keys are expected as encoded X.509 SubjectPublicKeyInfo.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePublic(x509KeySpec);
    }

    public static PrivateKey parsePrivateKey(String privateKeyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = EncodingUtils.decode(privateKeyStr);
        // Private keys are expected as encoded PKCS#8.
        PKCS8EncodedKeySpec x509KeySpec = new PKCS8EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePrivate(x509KeySpec);

    }

    /**
     * Runs doFinal on each slice and joins the outputs; for example 300 bytes with blockSize 117
     * gives slices 117, 117 and 66, which become three 128-byte ciphertext blocks (384 bytes) with
     * a 1024-bit key.
     */
    public static byte[] doFinalInBlocks(
            Cipher cipher, byte[] bytes, int blockSize)
            throws IllegalBlockSizeException, BadPaddingException, IOException {
        if (blockSize <= 0){
            throw new RuntimeException("分段大小必须大于0");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] result;
        int count = 0;
        int index = 0;
        while (bytes.length - index > 0){
            if (bytes.length - index > blockSize) {
                result = cipher.doFinal(bytes, index, blockSize);
            }else{
                result = cipher.doFinal(bytes, index, bytes.length - index);
            }
            baos.write(result, 0, result.length);
            count ++;
            // The offset comes from the block count, so every slice except the last is exactly
            // blockSize long.
            index = count * blockSize;
        }
        bytes = baos.toByteArray();
        baos.close();
        return bytes;
    }
}
