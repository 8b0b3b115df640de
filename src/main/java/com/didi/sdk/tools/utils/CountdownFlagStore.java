package com.didi.sdk.tools.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Flags kept across pages for countdowns (e.g. a pause asked for while no countdown ran yet). */
public final class CountdownFlagStore {

    private static final CountdownFlagStore INSTANCE = new CountdownFlagStore();
    private final Map<String, Object> flags = new ConcurrentHashMap<>();

    private CountdownFlagStore() {
    }

    public static CountdownFlagStore getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return flags.get(key);
    }

    public void put(String key, Object value) {
        flags.put(key, value);
    }

    public void remove(String key) {
        flags.remove(key);
    }
}
