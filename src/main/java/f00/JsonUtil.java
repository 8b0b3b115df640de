package f00;

/** Gson helpers (util.JsonUtil): empty or malformed JSON parses to null. */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return util.JsonUtil.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return util.JsonUtil.toJson(src);
    }
}
