package f00;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Gson helpers: empty or malformed JSON parses to null. */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
