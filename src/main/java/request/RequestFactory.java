package request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request body from a parameter object: each of its set public fields, by name. */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static Map<String, Object> createRequest(Object param) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (Field f : param.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                Object v = f.get(param);
                if (v != null) {
                    body.put(f.getName(), v);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return body;
    }
}
