package storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A Cache of one file per key under a root directory, kept under a byte budget: when a put goes
 * over it, the least recently written files are deleted first.
 */
public class FileStore implements Cache {

    private static final int MAGIC = 0x46535431; // "FST1"

    private final File root;
    private final int maxBytes;
    private long totalBytes;

    public FileStore(File root, int maxBytes) {
        this.root = root;
        this.maxBytes = maxBytes;
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return new File(root, sb.toString());
        } catch (NoSuchAlgorithmException e) {
            return new File(root, String.valueOf(key.hashCode()));
        }
    }

    @Override
    public synchronized void initialize() {
        if (!root.exists() && !root.mkdirs()) {
            return;
        }
        totalBytes = 0;
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                totalBytes += f.length();
            }
        }
    }

    @Override
    public synchronized Entry get(String key) {
        File f = fileFor(key);
        if (!f.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            if (in.readInt() != MAGIC) {
                remove(key);
                return null;
            }
            Entry entry = new Entry();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            entry.data = data;
            return entry;
        } catch (IOException e) {
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        byte[] data = entry.data == null ? new byte[0] : entry.data;
        long needed = data.length + 24L;
        if (needed > maxBytes) {
            return;
        }
        if (!root.exists()) {
            initialize();
        }
        File f = fileFor(key);
        if (f.exists()) {
            totalBytes -= f.length();
            f.delete();
        }
        prune(needed);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeInt(MAGIC);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            f.delete();
            return;
        }
        totalBytes += f.length();
    }

    /** Deletes the oldest files until the needed bytes fit in the budget. */
    private void prune(long needed) {
        if (totalBytes + needed <= maxBytes) {
            return;
        }
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (totalBytes + needed <= maxBytes) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                totalBytes -= len;
            }
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        File f = fileFor(key);
        long len = f.length();
        if (f.delete()) {
            totalBytes -= len;
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        totalBytes = 0;
    }
}
