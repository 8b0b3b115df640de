// Stand-in for the map router SDK's scene parameters: named values handed to the presenter a scene starts.
package com.didichuxing.map.maprouter.sdk.base;

import java.util.HashMap;
import java.util.Map;

public class SceneParams {
    private final Map<String, Object> values = new HashMap<>();

    public SceneParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
