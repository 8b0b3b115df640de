package fv;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The set* methods only update the shared cache and record the key's type. A later flush on the
 * background thread writes them to the editor and applies it.
 */
public class PrefsWriter {

    public static final int TYPE_INT = 0x0000;

    public static final int TYPE_LONG = 0x0001;

    public static final int TYPE_FLOAT = 0x0002;

    public static final int TYPE_STRING = 0x0003;

    public static final int TYPE_BOOLEAN = 0x0004;

    public static final int TYPE_OTHER = 0x0005;

    public SharedPreferences.Editor editor;

    public ConcurrentHashMap<String, Object> cache;

    /**
     * Keys waiting for a flush, with their TYPE_* constants. Setting a key twice before a flush
     * keeps only the latest value.
     */
    public ConcurrentHashMap<String, Integer> types = new ConcurrentHashMap<>();

    public Handler handler;

    public static PrefsWriter instance;

    public PrefsWriter() {
        // 在子线程中提交
        HandlerThread thread = new HandlerThread(PrefsWriter.class.getSimpleName());
        thread.start();

        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The flush runs before the listener so the listener sees the queued values
                // already applied.
                flush(PrefsWriter.this);
                if (msg.obj == null) {
                    return;
                }

                OnCommitListener listener = (OnCommitListener) msg.obj;
                listener.onCommit();
            }
        };
    }

    public static void flush(PrefsWriter prefsWriter) {
        prefsWriter.flushPending();
    }

    public static PrefsWriter getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PrefsWriter.class) {
            if (instance == null) {
                // Double-checked creation; instance is not volatile.
                instance = new PrefsWriter();
            }
        }
        return instance;
    }

    public void setInt(String key, int value) {
        cache.put(key, value);
        types.put(key, TYPE_INT);
    }

    public void clear() {
        editor.clear();
        editor.apply();
    }

    /**
     * TYPE_OTHER and unknown types are ignored. Values are parsed from their string form, so the
     * cached value must match the type.
     */
    public final void applyValue(String key, Object value, int type) {
        switch (type) {
            case TYPE_INT:
                editor.putInt(key, Integer.parseInt(String.valueOf(value)));
                break;
            case TYPE_BOOLEAN:
                editor.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
                break;
            case TYPE_FLOAT:
                editor.putFloat(key, Float.parseFloat(String.valueOf(value)));
                break;
            case TYPE_LONG:
                editor.putLong(key, Long.parseLong(String.valueOf(value)));
                break;
            case TYPE_STRING:
                editor.putString(key, String.valueOf(value));
                break;

        }
    }

    public void setString(String key, String value) {
        // A null string is stored as "", so it reads back as "" rather than the default.
        value = value == null ? "" : value;
        cache.put(key, value);
        types.put(key, TYPE_STRING);
    }

    public void setLong(String key, long value) {
        cache.put(key, value);
        types.put(key, TYPE_LONG);
    }

    public void setCache(ConcurrentHashMap<String, Object> cache) {
        this.cache = cache;
    }

    public final void flushPending() {

        // Each key is removed before its value is read, so a key set during the flush stays pending
        // for the next one.
        for (String key : types.keySet()) {
            int type = types.remove(key);
            Object value = cache.get(key);
            applyValue(key, value, type);
        }

        editor.apply();
    }

    public void enqueueCommit(OnCommitListener listener) {
        handler.sendMessage(Message.obtain(handler, 0x0000, listener));
    }

    /**
     * A flush is sent only once five or more keys are pending. Fewer wait for enqueueCommit or a
     * later call.
     */
    public void flushIfNeeded() {
        if (types.size() < 5) {
            return;
        }
        handler.sendEmptyMessage(0x0000);
    }

    public void putString(String key, String value) {
        // putString and putInt write straight to the editor, bypassing the cache and types, so
        // they need a later apply or commit to persist.
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            return;
        }
        editor.putString(key, value);
    }

    public void queueFloat(String key, float value) {
        cache.put(key, value);
        types.put(key, TYPE_FLOAT);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
    }

    public void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public void setBoolean(String key, boolean value) {
        cache.put(key, value);
        types.put(key, TYPE_BOOLEAN);
    }

    /**
     * commit writes synchronously on the calling thread and does not drain the pending queue.
     */
    public void commit() {
        editor.commit();
    }

    public interface OnCommitListener {
        void onCommit();
    }

}
