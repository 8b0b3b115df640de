package common;

import com.google.gson.Gson;

/**
 * The json convert tool
 * 1. If you want to configure your own json convert framework, call
 * JsonUtil.setConverter to create a converter class and set to this. Otherwise,
 * we will use google gson by default.
 */
public class JsonUtil {

    /**
     * Set before first use to replace Gson; otherwise the first call installs Gson.
     */
    public static JsonConverter converter;

    public static void setConverter(JsonConverter converter) {
        JsonUtil.converter = converter;
    }

    /**
     * Not synchronized, so concurrent first calls may each create a converter.
     */
    public static void ensureConverter() {
        if (converter == null) {
            converter = new GsonConverter();
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        ensureConverter();
        T result = null;
        // Classes whose name contains com.android.internal are never converted and yield null.
        if (clazz != null && !clazz.getName().contains("com.android.internal")) {
            result = converter.fromJson(json, clazz);
        }
        // Both a refused class and a converter null result are logged, then null is returned.
        if (result == null) {
            LogHolder.getLogger().log("Json %s convert to object \"%s\" error", json,
                clazz != null ? clazz.getSimpleName() : null);
        }
        return result;
    }

    public static String toJson(Object json) {
        ensureConverter();
        return converter.toJson(json);
    }

    public interface JsonConverter {

        <T> T fromJson(String json, Class<T> clazz);

        String toJson(Object src);
    }

    public static class GsonConverter implements JsonConverter {

        public final Gson gson;

        public GsonConverter() {
            gson = new Gson();
        }

        @Override
        public <T> T fromJson(String json, Class<T> clazz) {
            return gson.fromJson(json, clazz);
        }

        @Override
        public String toJson(Object src) {
            return gson.toJson(src);
        }
    }
}
