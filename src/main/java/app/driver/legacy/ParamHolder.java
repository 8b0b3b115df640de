package app.driver.legacy;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named parameters kept in insertion order; subclasses expose them through typed getters and setters. */
public class ParamHolder {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public Object getParam(String name) {
        return params.get(name);
    }

    public void putParam(String name, Object value) {
        params.put(name, value);
    }
}
