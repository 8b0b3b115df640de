package storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key-value store named by an id: values are kept in memory and each key in its own file under
 * files/store/&lt;id&gt;/ of the app. A value read back from disk comes as byte[].
 */
public class BaseStore {

    private final String id;
    private final ConcurrentHashMap<String, Object> memory = new ConcurrentHashMap<>();

    public BaseStore(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    private File dir(Context context) {
        return new File(new File(context.getFilesDir(), "store"), id);
    }

    private File file(Context context, String key) {
        // Keys become file names; characters a file name can't hold are replaced.
        return new File(dir(context), key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private Context lastContext;

    /** The stored value: from memory, else the bytes of its file, else null. */
    public Object getValue(Context context, String key) {
        if (key == null) {
            return null;
        }
        Object value = memory.get(key);
        if (value != null) {
            return value;
        }
        if (context == null) {
            return null;
        }
        lastContext = context;
        File f = file(context, key);
        if (!f.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            memory.put(key, bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps the value in memory and writes it to its file. A null value removes the key. */
    public void putValue(Context context, String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            if (context != null) {
                file(context, key).delete();
            }
            return;
        }
        memory.put(key, value);
        if (context == null) {
            return;
        }
        lastContext = context;
        File d = dir(context);
        if (!d.isDirectory() && !d.mkdirs()) {
            return;
        }
        File f = file(context, key);
        File tmp = new File(d, f.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(f)) {
            tmp.delete();
        }
    }

    /** Forgets the in-memory value of the key. */
    public void remove(String key) {
        if (key != null) {
            memory.remove(key);
        }
    }

    /** Deletes the file of the key (in the store last used with a context). */
    public void removeFile(String key) {
        Context context = lastContext;
        if (key != null && context != null) {
            file(context, key).delete();
        }
    }
}
