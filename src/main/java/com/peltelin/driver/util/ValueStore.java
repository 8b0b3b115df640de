package com.peltelin.driver.util;

import android.content.Context;

import storage.BaseStore;

/** The app's platform values, one file per key under the app's files (the store "platform"). */
public final class ValueStore {

    private static final BaseStore STORE = new BaseStore("platform");

    private ValueStore() {
    }

    /** The stored value, or null when the key was never written. */
    public static Object getValue(Context context, String key) {
        return STORE.getValue(context, key);
    }

    public static void putValue(Context context, String key, String value) {
        STORE.putValue(context, key, value);
    }
}
