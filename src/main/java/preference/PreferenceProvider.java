package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.didi.sdk.business.api.AppHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ab0.Preferences;

/**
 * Opens the app's named key-value stores, each kept in the SharedPreferences of its name (opened
 * on first use, once the application context is there). Parcelables and Serializable objects are
 * kept as Base64 strings.
 */
public final class PreferenceProvider {

    private static final Map<String, Preferences> STORES = new ConcurrentHashMap<>();

    private PreferenceProvider() {
    }

    public static Preferences get(String name) {
        return STORES.computeIfAbsent(name, Store::new);
    }

    static final class Store implements Preferences {
        private final String name;
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        Store(String name) {
            this.name = name;
        }

        private SharedPreferences sp() {
            Context context = AppHolder.getInstance().getAppContext();
            if (context == null) {
                throw new IllegalStateException("no application context for preferences " + name);
            }
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        private Preferences edit(String key, java.util.function.Consumer<SharedPreferences.Editor> change) {
            SharedPreferences.Editor editor = sp().edit();
            change.accept(editor);
            editor.apply();
            for (Listener l : listeners) {
                l.onChanged(this, key);
            }
            return this;
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return sp().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return sp().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return sp().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return sp().getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return sp().getString(key, defaultValue);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
            String s = sp().getString(key, null);
            if (s == null) {
                return defaultValue;
            }
            byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                T value = (T) parcel.readParcelable(PreferenceProvider.class.getClassLoader());
                return value != null ? value : defaultValue;
            } catch (RuntimeException e) {
                return defaultValue;
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public Object getObject(String key, Object defaultValue) {
            String s = sp().getString(key, null);
            if (s == null) {
                return defaultValue;
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)))) {
                return in.readObject();
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @Override
        public Preferences setBoolean(String key, boolean value) {
            return edit(key, e -> e.putBoolean(key, value));
        }

        @Override
        public Preferences setInt(String key, int value) {
            return edit(key, e -> e.putInt(key, value));
        }

        @Override
        public Preferences setFloat(String key, float value) {
            return edit(key, e -> e.putFloat(key, value));
        }

        @Override
        public Preferences setLong(String key, long value) {
            return edit(key, e -> e.putLong(key, value));
        }

        @Override
        public Preferences setString(String key, String value) {
            return edit(key, e -> e.putString(key, value));
        }

        @Override
        public <T extends Parcelable> Preferences setParcelable(String key, T value) {
            if (value == null) {
                return edit(key, e -> e.remove(key));
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                String s = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
                return edit(key, e -> e.putString(key, s));
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public Preferences setObject(String key, Object value) {
            if (!(value instanceof Serializable)) {
                return edit(key, e -> e.remove(key));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (Exception ex) {
                throw new IllegalArgumentException("cannot store " + key, ex);
            }
            String s = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            return edit(key, e -> e.putString(key, s));
        }

        @Override
        public void putBoolean(String key, boolean value) {
            setBoolean(key, value);
        }

        @Override
        public void putFloat(String key, float value) {
            setFloat(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            setInt(key, value);
        }

        @Override
        public void putLong(String key, long value) {
            setLong(key, value);
        }

        @Override
        public void putString(String key, String value) {
            setString(key, value);
        }

        @Override
        public <T extends Parcelable> void putParcelable(String key, T value) {
            setParcelable(key, value);
        }

        @Override
        public void putObject(String key, Object value) {
            setObject(key, value);
        }

        @Override
        public void registerListener(Listener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        @Override
        public void clear() {
            edit(null, SharedPreferences.Editor::clear);
        }

        @Override
        public boolean contains(String key) {
            return sp().contains(key);
        }

        @Override
        public void remove(String key) {
            edit(key, e -> e.remove(key));
        }
    }
}
