package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Opens named stores kept in the app's SharedPreferences files. */
public final class PreferenceFactory {

    /** Store behind the factory's own getLong/putLong. */
    public static final String DEFAULT_STORE = "preference_factory";

    private static final PreferenceFactory INSTANCE = new PreferenceFactory();

    private final Map<String, SharedPrefsStore> stores = new ConcurrentHashMap<>();

    private PreferenceFactory() {
    }

    public static PreferenceFactory getInstance() {
        return INSTANCE;
    }

    public PreferenceApi.Preference getPreference(String name) {
        SharedPrefsStore store = stores.get(name);
        if (store == null) {
            Context context = AppHub.context();
            if (context == null) {
                throw new IllegalStateException("No application context for preference " + name);
            }
            store = new SharedPrefsStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            SharedPrefsStore prev = stores.putIfAbsent(name, store);
            if (prev != null) {
                store = prev;
            }
        }
        return store;
    }

    public PreferenceApi.Store getStore(String name) {
        return getPreference(name);
    }

    public PreferenceApi.Store open(String name) {
        return getPreference(name);
    }

    public PreferenceApi.Cache openCache(String name) {
        return getPreference(name);
    }

    public PreferenceApi.Storage getStorage(String name) {
        return getPreference(name);
    }

    public long getLong(String key, long defaultValue) {
        return getPreference(DEFAULT_STORE).getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getPreference(DEFAULT_STORE).putLong(key, value);
    }

    /** A store over one SharedPreferences file; Parcelables and objects are kept as Base64. */
    static final class SharedPrefsStore implements PreferenceApi.Preference {

        private final SharedPreferences prefs;

        SharedPrefsStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void clear() {
            prefs.edit().clear().apply();
        }

        @Override
        public boolean contains(String key) {
            return prefs.contains(key);
        }

        @Override
        public void remove(String name) {
            prefs.edit().remove(name).apply();
        }

        @Override
        public boolean getBoolean(String name, boolean defaultValue) {
            return prefs.getBoolean(name, defaultValue);
        }

        @Override
        public float getFloat(String name, float defaultValue) {
            return prefs.getFloat(name, defaultValue);
        }

        @Override
        public int getInt(String name, int defaultValue) {
            return prefs.getInt(name, defaultValue);
        }

        @Override
        public long getLong(String name, long defaultValue) {
            return prefs.getLong(name, defaultValue);
        }

        @Override
        public String getString(String name, String defaultValue) {
            return prefs.getString(name, defaultValue);
        }

        @Override
        public Parcelable getParcelable(String name, Parcelable defaultValue) {
            String encoded = prefs.getString(name, null);
            if (encoded == null) {
                return defaultValue;
            }
            Parcel parcel = Parcel.obtain();
            try {
                byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                Parcelable value = parcel.readParcelable(PreferenceFactory.class.getClassLoader());
                return value == null ? defaultValue : value;
            } catch (RuntimeException e) {
                return defaultValue;
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public Object getObject(String name, Object defaultObject) {
            String encoded = prefs.getString(name, null);
            if (encoded == null) {
                return defaultObject;
            }
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
                return in.readObject();
            } catch (Exception e) {
                return defaultObject;
            }
        }

        @Override
        public void putBoolean(String name, boolean value) {
            prefs.edit().putBoolean(name, value).apply();
        }

        @Override
        public void putFloat(String name, float value) {
            prefs.edit().putFloat(name, value).apply();
        }

        @Override
        public void putInt(String name, int value) {
            prefs.edit().putInt(name, value).apply();
        }

        @Override
        public void putLong(String name, long value) {
            prefs.edit().putLong(name, value).apply();
        }

        @Override
        public void putString(String name, String value) {
            prefs.edit().putString(name, value).apply();
        }

        @Override
        public void putParcelable(String name, Parcelable value) {
            if (value == null) {
                remove(name);
                return;
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                putString(name, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public void putObject(String name, Object value) {
            if (value == null) {
                remove(name);
                return;
            }
            if (!(value instanceof Serializable)) {
                throw new IllegalArgumentException("Not Serializable: " + value.getClass().getName());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot store " + name, e);
            }
            putString(name, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }

        @Override
        public PreferenceApi.Store chainBoolean(String name, boolean defaultValue) {
            if (!contains(name)) {
                putBoolean(name, defaultValue);
            }
            return this;
        }

        @Override
        public PreferenceApi.Store chainFloat(String name, float defaultValue) {
            if (!contains(name)) {
                putFloat(name, defaultValue);
            }
            return this;
        }

        @Override
        public PreferenceApi.Store chainInt(String name, int defaultValue) {
            if (!contains(name)) {
                putInt(name, defaultValue);
            }
            return this;
        }

        @Override
        public PreferenceApi.Store chainLong(String name, long defaultValue) {
            if (!contains(name)) {
                putLong(name, defaultValue);
            }
            return this;
        }

        @Override
        public PreferenceApi.Store chainString(String name, String defaultValue) {
            if (!contains(name)) {
                putString(name, defaultValue);
            }
            return this;
        }

        @Override
        public PreferenceApi.Store chainParcelable(String name, Parcelable defaultValue) {
            if (!contains(name)) {
                putParcelable(name, defaultValue);
            }
            return this;
        }

        @Override
        public PreferenceApi.Store chainObject(String name, Object defaultObject) {
            if (!contains(name)) {
                putObject(name, defaultObject);
            }
            return this;
        }
    }
}
