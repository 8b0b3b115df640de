// Stand-in for the map settings SDK's event tracking: an event with attributes, sent through Omega.
package com.didi.map.setting.sdk;

import com.didichuxing.omega.sdk.Omega;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingTrace {
    private final String name;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    private SettingTrace(String name) {
        this.name = name;
    }

    public static SettingTrace event(String name) {
        return new SettingTrace(name);
    }

    public SettingTrace add(String key, Object value) {
        attrs.put(key, value);
        return this;
    }

    public void send() {
        Omega.trackEvent(name, attrs);
    }
}
