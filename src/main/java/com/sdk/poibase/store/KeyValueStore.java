package com.sdk.poibase.store;

/** String/int/boolean values by key, as the home/company cache keeps them. */
public interface KeyValueStore {

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void remove(String key);
}
