package utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/** Gson helpers that answer null instead of throwing on empty or bad JSON. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            SpeechLogger.error("json parse error:" + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
