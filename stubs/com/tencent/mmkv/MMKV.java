// Stand-in for the MMKV key-value store (served, but its core is an Android-built native library that this JVM cannot load): each id is a map kept in one file under files/mmkv, rewritten on each change.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static final byte T_STRING = 1;
    private static final byte T_INT = 2;
    private static final byte T_BYTES = 3;
    private static final byte T_SET = 4;

    private static String rootDir;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    private final File file;
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the root directory (files/mmkv of the app) and returns it. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static MMKV mmkvWithID(String id) {
        return mmkvWithID(id, null);
    }

    public static synchronized MMKV mmkvWithID(String id, String root) {
        String dir = root != null ? root : rootDir;
        if (dir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File file = new File(dir, id);
        String path = file.getAbsolutePath();
        MMKV kv = OPEN.get(path);
        if (kv == null) {
            kv = new MMKV(file);
            OPEN.put(path, kv);
        }
        return kv;
    }

    public synchronized boolean encode(String key, String value) {
        return set(key, value == null ? null : value);
    }

    public synchronized boolean encode(String key, int value) {
        return set(key, value);
    }

    public synchronized boolean encode(String key, byte[] value) {
        return set(key, value == null ? null : value.clone());
    }

    public synchronized boolean encode(String key, Set<String> value) {
        return set(key, value == null ? null : new HashSet<>(value));
    }

    public synchronized boolean encode(String key, Parcelable value) {
        if (value == null) {
            return set(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return set(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public synchronized String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> type) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            @SuppressWarnings("unchecked")
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) type.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no Parcelable.Creator on " + type.getName(), e);
        } finally {
            parcel.recycle();
        }
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void removeValueForKey(String key) {
        set(key, null);
    }

    public void remove(String key) {
        removeValueForKey(key);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public void close() {
        synchronized (MMKV.class) {
            OPEN.remove(file.getAbsolutePath());
        }
    }

    private boolean set(String key, Object value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                if (type == T_STRING) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    values.put(key, new String(b, "UTF-8"));
                } else if (type == T_INT) {
                    values.put(key, in.readInt());
                } else if (type == T_BYTES) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    values.put(key, b);
                } else if (type == T_SET) {
                    int m = in.readInt();
                    Set<String> set = new HashSet<>();
                    for (int j = 0; j < m; j++) {
                        set.add(in.readUTF());
                    }
                    values.put(key, set);
                } else {
                    throw new IOException("bad type " + type);
                }
            }
        } catch (IOException e) {
            // A damaged file starts the store empty, as a fresh one.
            values.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof String) {
                    byte[] b = ((String) v).getBytes("UTF-8");
                    out.writeByte(T_STRING);
                    out.writeInt(b.length);
                    out.write(b);
                } else if (v instanceof Integer) {
                    out.writeByte(T_INT);
                    out.writeInt((Integer) v);
                } else if (v instanceof byte[]) {
                    out.writeByte(T_BYTES);
                    out.writeInt(((byte[]) v).length);
                    out.write((byte[]) v);
                } else {
                    Set<String> set = (Set<String>) v;
                    out.writeByte(T_SET);
                    out.writeInt(set.size());
                    for (String s : set) {
                        out.writeUTF(s);
                    }
                }
            }
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }
}
