package q50;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */
public class CipherUtils {

  // Tag
  public static final String TAG = "CipherUtils";

  public static String md5Hex(String source) {
    if(TextUtils.isEmpty(source)){
      return null;
    }
    // Empty or null input returns null, while the byte overload returns an empty string on
    // failure; callers must handle both.
    return md5Hex(source.getBytes(Charset.forName("utf-8")));
  }

  /**
   * AES解密
   *
   * @param plainBytes 加密原始数据
   * @param key AES密钥
   * @param iv AES向量
   * @return 解密后的数据
   */
  public static byte[] decrypt(final byte[] plainBytes, final String key, final String iv) {

    if (plainBytes == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
      return null;
    }

    // 获取AES秘钥
    SecretKeySpec skeySpec = new SecretKeySpec(CommonUtils.hexToBytes(key), "AES");
    // AES向量
    IvParameterSpec ivSpec = new IvParameterSpec(CommonUtils.hexToBytes(iv));

    try {
      // CFB without padding makes the output the same length as the input, so the input need not
      // be a whole number of blocks.
      Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
      return cipher.doFinal(plainBytes);
    } catch (NoSuchAlgorithmException e) {
      SecurityLogger.error(TAG, "[decrypt] no aes algorithm", e);
    } catch (NoSuchPaddingException e) {
      SecurityLogger.error(TAG, "[decrypt] no such padding", e);
    } catch (InvalidKeyException e) {
      SecurityLogger.error(TAG, "[decrypt] invalid key present", e);
    } catch (InvalidAlgorithmParameterException e) {
      SecurityLogger.error(TAG, "[decrypt] invalid algorithm parameter", e);
    } catch (IllegalBlockSizeException e) {
      SecurityLogger.error(TAG, "[decrypt] invalid block size", e);
    } catch (BadPaddingException e) {
      SecurityLogger.error(TAG, "[decrypt] padding is not supported", e);
    }

    // Every listed crypto failure is logged and ends here with null; a runtime exception from a
    // hex value of the wrong length is not caught.
    return null;
  }

  /**
   * 获取字符的MD5(hex)
   */
  public static String md5Hex(final String source, String charsetName) throws UnsupportedEncodingException {

    // Unlike the one-argument form, a null source throws NullPointerException here.
    return md5Hex(source.getBytes(charsetName));
  }

  /**
   * 获取二进制字符串，然后拼装成为md5字符串
   *
   * @param bytes 二进制字符串
   * @return md5
   */

  public static String md5Hex(final byte[] bytes) {
    // Stays empty if MD5 is unavailable, so callers see "" instead of an exception.
    String md5Result = "";
    StringBuilder sb = new StringBuilder();
    try {
      // 获取MD5对象
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // 将字节码添加到MD5对象里

      messageDigest.update(bytes);
      // 获取转换成功的密文
      byte[] digest = messageDigest.digest();
      for (byte b : digest) {
        // Writes the high nibble and then the low nibble as lowercase hex; for example 0xAB
        // becomes "ab", giving 32 characters for a 16-byte digest.
        sb.append(Character.forDigit((b & 240) >> 4, 16));
        sb.append(Character.forDigit((b & 15), 16));
      }
      md5Result = sb.toString();
    } catch (Exception exception) {
      // do nothing
    }

    return md5Result;
  }
}
