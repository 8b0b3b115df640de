package ab0;

import android.os.Parcelable;

/** A named key-value store; the set* forms return the store for chaining. */
public interface Preferences {

    /** Told the key whose value changed. */
    interface Listener {
        void onChanged(Preferences preferences, String key);
    }

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    <T extends Parcelable> T getParcelable(String key, T defaultValue);

    Object getObject(String key, Object defaultValue);

    Preferences setBoolean(String key, boolean value);

    Preferences setInt(String key, int value);

    Preferences setFloat(String key, float value);

    Preferences setLong(String key, long value);

    Preferences setString(String key, String value);

    <T extends Parcelable> Preferences setParcelable(String key, T value);

    Preferences setObject(String key, Object value);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    <T extends Parcelable> void putParcelable(String key, T value);

    void putObject(String key, Object value);

    void registerListener(Listener listener);

    void clear();

    boolean contains(String key);

    void remove(String key);
}
