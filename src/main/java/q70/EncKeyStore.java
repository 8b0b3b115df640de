package q70;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayEncKey;
import com.google.gson.Gson;

/**
 * 秘钥存储类
 */
public class EncKeyStore {

    public static final String PREFS_NAME = "didipay_preferences";
    public static final String PUBLIC_ENC_KEY = "public_enc_key";

    public static EncKeyStore instance;

    public SharedPreferences prefs;

    public EncKeyStore(Context ctx) {
        prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized EncKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new EncKeyStore(context);
        }

        return instance;
    }

    /**
     * 获取密钥数据
     */
    public FinPayEncKey getEncKey() {
        String keyStr = null;

        if (prefs.contains(PUBLIC_ENC_KEY)) {
            keyStr = prefs.getString(PUBLIC_ENC_KEY, "");
        }

        FinPayEncKey encKey = null;
        if (!TextUtils.isEmpty(keyStr)) {
            encKey = new Gson().fromJson(keyStr, FinPayEncKey.class);
        }

        return encKey;
    }

    /**
     * 密钥是否过期
     */
    public boolean isExpired() {

        FinPayEncKey encKey = getEncKey();
        if (encKey == null) {
            return true;
        }

        boolean isExpired = false;
        try {
            isExpired = System.currentTimeMillis() < Long.valueOf(encKey.key_expire_time) ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExpired;
    }

    public void saveEncKey(FinPayEncKey key) {
        if (key == null) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        String keyStr = new Gson().toJson(key);
        editor.putString(PUBLIC_ENC_KEY, keyStr);
        editor.apply();
    }
}
