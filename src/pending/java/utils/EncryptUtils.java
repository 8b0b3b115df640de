package utils;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片数据与文件的加密工具
 */
public class EncryptUtils {
    /**
     * 将传入的byte[]进行加密
     *
     * @param app       上下文
     * @param imageData 待加密的数据
     * @param si        写入加密参数json的si字段
     * @return 加密后的数据；数据为空或参数构建失败时返回原数据
     */
    public static byte[] encryptBytes(Context app, byte[] imageData, String si) {
        // Null or empty input is returned as is without encryption.
        if (imageData == null || imageData.length <= 0) {
            return imageData;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("si", si);
            return support.CryptoHelper.encryptBytes(app, imageData, json.toString());
        } catch (JSONException e) {
            return imageData;
        }
    }

    /**
     * 加密jpg图片文件
     *
     * @param ki        写入加密参数json的ki字段
     * @return 是否为jpg文件并已进行加密
     */
    public static boolean encryptFile(File imageFile, String ki) {
        if (imageFile != null && imageFile.isFile()) {
            String path = imageFile.getPath();
            // Only files ending in .jpg or .jpeg, checked case-insensitively, are encrypted; other
            // files return false and are left unchanged.
            if (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg")) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("ki", ki);
                    support.CryptoHelper.encryptJpegFile(imageFile, json.toString());
                    return true;
                } catch (JSONException e) {
                    return false;
                }
            }
        }
        return false;
    }


}
