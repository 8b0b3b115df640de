package storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.didi.sdk.the_one_executors.TheOneExecutors;
import com.didichuxing.mas.sdk.quality.report.collector.PrefsCollector;

import config.SwitchConfig;
import threading.BackgroundTask;
import z20.ExecutorFactory;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * SharedPreferences wrapper.
 */
public class PrefsStore {
    /**
     * Each instance keeps its own preferences file and editor, guarded by its own lock.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public final Lock lock = new ReentrantLock();

    public PrefsStore(Context context) {
        this(context, "_mas_sdk");
    }

    public PrefsStore(Context context, String name) {
        String fileName = PrefsCollector.getPrefsPrefix() + name;
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void putString(final String key, final String value) {
        // The switch chooses between writing on the caller's thread and handing the write to a
        // background executor or task.
        if (SwitchConfig.SWITCH_SAVED_STATE_SYNC) {
            writeString(key, value);
        } else {
            // Asynchronous puts can finish after a later synchronous write or read, so a get right
            // after a put may return the old value.
            TheOneExecutors.executeIOJob(new tasks.RunnableWrapper(
                new Runnable() {
                    @Override
                    public void run() {
                        ExecutorFactory.setThreadName(Thread.currentThread(), getClass().getName());
                        writeString(key, value);
                    }
                }));
        }
    }

    /**
     * get a preference.
     */
    public String getString(String key) {
        // Missing keys read as the empty string; getInt, getLong and getFloat return 0 and
        // getBoolean false.
        return prefs.getString(key, "");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void putInt(final String key, final int value) {
        if (SwitchConfig.SWITCH_SAVED_STATE_SYNC) {
            writeInt(key, value);
        } else {
            new BackgroundTask() {
                @Override
                public void run() {
                    ExecutorFactory.setThreadName(Thread.currentThread(), getClass().getName());
                    writeInt(key, value);
                }
            }.start();
        }
    }

    /**
     * get a preference.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void putBoolean(final String key, final boolean value) {
        if (SwitchConfig.SWITCH_SAVED_STATE_SYNC) {
            writeBoolean(key, value);
        } else {
            new BackgroundTask() {
                @Override
                public void run() {
                    ExecutorFactory.setThreadName(Thread.currentThread(), getClass().getName());
                    writeBoolean(key, value);
                }
            }.start();
        }
    }

    /**
     * get a preference.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void putLong(final String key, final long  value) {
        if (SwitchConfig.SWITCH_SAVED_STATE_SYNC) {
            writeLong(key, value);
        } else {
            TheOneExecutors.executeIOJob(new tasks.RunnableWrapper(
                new Runnable() {
                    @Override
                    public void run() {
                        ExecutorFactory.setThreadName(Thread.currentThread(), getClass().getName());
                        writeLong(key, value);
                    }
                }));
        }
    }

    /**
     * get a preference.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void putFloat(final String key, final float  value) {
        if (SwitchConfig.SWITCH_SAVED_STATE_SYNC) {
            writeFloat(key, value);
        } else {
            new BackgroundTask() {
                @Override
                public void run() {
                    ExecutorFactory.setThreadName(Thread.currentThread(), getClass().getName());
                    writeFloat(key, value);
                }
            }.start();
        }
    }

    /**
     * get a preference.
     */
    public float getFloat(String key) {
        return prefs.getFloat(key, 0);
    }

    /**
     * Remove a preference
     */
    @TargetApi(9)
    public void remove(String key) {
        // remove uses apply, which returns before the write reaches disk, unlike the write methods
        // which commit.
        lock.lock();
        try {
            editor.remove(key);
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 保存数据方法
     */
    public void writeString(String key, String value) {
        // The lock serialises puts and commits on this store's editor so two writers do not
        // interleave pending changes.
        lock.lock();
        try {
            editor.putString(key, value);
            // commit blocks until the file write finishes, so the synchronous path runs disk I/O
            // on the calling thread.
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void writeInt(String key, int value) {
        lock.lock();
        try {
            editor.putInt(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void writeBoolean(String key, boolean value) {
        lock.lock();
        try {
            editor.putBoolean(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void writeLong(String key, long  value) {
        lock.lock();
        try {
            editor.putLong(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void writeFloat(String key, float  value) {
        lock.lock();
        try {
            editor.putFloat(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }
}
