package com.didi.sdk.business.api;

import android.os.Parcelable;

/** Named key-value stores; {@link PreferenceFactory} opens them. */
public interface PreferenceApi {

    /** A named key-value store. */
    interface Store {

        void clear();

        boolean contains(String key);

        void remove(String name);

        boolean getBoolean(String name, boolean defaultValue);

        float getFloat(String name, float defaultValue);

        int getInt(String name, int defaultValue);

        long getLong(String name, long defaultValue);

        String getString(String name, String defaultValue);

        Parcelable getParcelable(String name, Parcelable defaultValue);

        Object getObject(String name, Object defaultObject);

        void putBoolean(String name, boolean value);

        void putFloat(String name, float value);

        void putInt(String name, int value);

        void putLong(String name, long value);

        void putString(String name, String value);

        void putParcelable(String name, Parcelable value);

        /** Stores a Serializable value. */
        void putObject(String name, Object value);

        /** Writes the value when the key is absent; returns this store for chaining. */
        Store chainBoolean(String name, boolean defaultValue);

        Store chainFloat(String name, float defaultValue);

        Store chainInt(String name, int defaultValue);

        Store chainLong(String name, long defaultValue);

        Store chainString(String name, String defaultValue);

        Store chainParcelable(String name, Parcelable defaultValue);

        Store chainObject(String name, Object defaultObject);

        /** Writes are applied at once; runs the callback, if any, afterwards. */
        default void apply(Runnable done) {
            if (done != null) {
                done.run();
            }
        }
    }

    interface PreferenceStore extends Store {
    }

    interface Storage extends Store {
    }

    interface Cache extends Store {
    }

    interface Preferences extends Store {

        default boolean getBoolean(String name) {
            return getBoolean(name, false);
        }
    }

    /** The store {@link PreferenceFactory#getPreference} gives. */
    interface Preference extends PreferenceStore, Storage, Cache, Preferences {

        default void writeLong(String name, long value) {
            putLong(name, value);
        }
    }
}
