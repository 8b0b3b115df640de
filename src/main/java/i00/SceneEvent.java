package i00;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An event of a scene: the scene action and its parameters, built with put(..).build(). */
public class SceneEvent {
    public final String action;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public SceneEvent(String action) {
        this.action = action;
    }

    public SceneEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public SceneEvent build() {
        return this;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
