package preferences;

import android.util.Base64;

import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceApi;
import com.peltelin.driver.util.TextUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Typed access to one named store; subclasses choose the name and fall back to the simple class
 * name when it is empty.
 */
public abstract class BasePreferences {
    public PreferenceApi.Store store;

    public BasePreferences() {
        String fileName = getPreferenceName();
        if (TextUtil.isEmpty(fileName)) {
            fileName = this.getClass().getSimpleName();
        }
        store = PreferenceFactory.getInstance().getStore(fileName);
    }

    public abstract String getPreferenceName();

    public void clearAll() {
        store.clear();
    }

    /**
     * A null object removes the key via putString. Serialization errors are only printed, so the
     * earlier value under the key stays as it was.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            putString(key, null);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = null;
            ObjectOutputStream outputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                outputStream = new ObjectOutputStream(byteArrayOutputStream);
                outputStream.writeObject(value);

                // The object must be Serializable; it is saved as Base64 text so the string store
                // can hold it.
                putString(key, Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return store.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        store.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    /**
     * An empty value removes the key instead of storing it.
     */
    public void putString(String key, String value) {
        // An empty value removes the key, so reading it back gives the caller's default and not an
        // empty string.
        if (TextUtil.isEmpty(value)) {
            store.remove(key);
        } else {
            store.putString(key, value);
        }
    }

    /**
     * Returns null for a missing key, for undecodable data, or for data whose class no longer
     * deserializes; exceptions are printed, never thrown.
     */
    public Object getObject(String key) {
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream inputStream = null;

        try {
            String data = getString(key, "");
            if (TextUtil.isEmpty(data)) {
                return null;
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);

            if (bytes != null) {
                byteArrayInputStream = new ByteArrayInputStream(bytes);
                inputStream = new ObjectInputStream(byteArrayInputStream);
                return inputStream.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public void remove(String key) {
        store.remove(key);
    }
}
