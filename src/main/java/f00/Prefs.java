package f00;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Prefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Mode 0 is MODE_PRIVATE; with no preferences the editor stays null, and every write becomes a
     * no-op.
     */
    public Prefs(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, 0);
        if (this.preferences != null) {
            this.editor = this.preferences.edit();
        }
    }

    /**
     * Edits are staged only; nothing persists until apply is called.
     */
    public Prefs clear() {
        if (this.editor != null) {
            this.editor.clear();
        }
        return this;
    }

    @Deprecated
    public Map<String, ?> getAll(Context context) {
        return getAll();
    }

    public Map<String, ?> getAll() {
        if (this.preferences == null) {
            // A fresh empty map stands in for missing preferences.
            return new HashMap<>();
        }
        return this.preferences.getAll();
    }

    public void apply() {
        if (this.editor != null) {
            this.editor.apply();
        }
    }

    public boolean contains(String key) {
        return this.preferences == null ? false : this.preferences.contains(key);
    }

    public Prefs remove(String key) {
        if (this.editor != null) {
            this.editor.remove(key);
        }
        return this;
    }

    /**
     * Only String, Integer, Boolean, Float and Long are stored; any other type is reported and the
     * key left untouched, while the chain continues.
     */
    public Prefs put(@NonNull String key, @NonNull Object value) {
        if (this.editor == null) {
            return this;
        }
        if (value instanceof String) {
            this.editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            this.editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            this.editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            this.editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            this.editor.putLong(key, ((Long) value).longValue());
        } else {
            ErrorReporter.report(new RuntimeException("sp not support " + (value != null ? value.getClass().toString() : null)));
        }
        return this;
    }

    /**
     * The cast is unchecked; T is matched by the type of defaultValue, so a stored value of
     * another type under the key will fail in SharedPreferences itself.
     */
    public <T> T get(String key, T defaultValue) {
        return (T) getValue(key, defaultValue);
    }

    public Object getValue(String key, Object defaultValue) {
        // Returns null, not defaultValue, when preferences are missing.
        if (this.preferences == null) {
            return null;
        }
        // The runtime type of defaultValue picks the getter, so a null default is reported as
        // unsupported and yields null.
        if (defaultValue instanceof String) {
            return this.preferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(this.preferences.getInt(key, ((Integer) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(this.preferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Float) {
            return Float.valueOf(this.preferences.getFloat(key, ((Float) defaultValue).floatValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(this.preferences.getLong(key, ((Long) defaultValue).longValue()));
        }
        ErrorReporter.report(new RuntimeException("sp not support " + (defaultValue != null ? defaultValue.getClass().toString() : null)));
        return null;
    }
}
