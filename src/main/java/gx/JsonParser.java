package gx;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson parse of a generic type. */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
