package du;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import constant.ConstantHolder;
import constant.ConstantListener;
import event.Event2;
import event.EventSource;
import storage.Cache;
import util.ByteUtils;
import util.ParcelableUtils;

/**
 * Keeps a small in-memory LRU layer in front of an encrypted on-disk store under one directory per
 * business. Writes go to memory at once and to disk on a background thread.
 */
public abstract class CacheManager extends EventSource {

    public String cacheDirName;

    public DiskCache diskCache;
    public MemoryCache<Object> memoryCache;

    private final Map<String, Object> pendingPuts = new HashMap<>();
    private final Set<String> pendingRemoves = new HashSet<>();

    public static DiskCache getDiskCache(CacheManager cacheManager) {
        return cacheManager.diskCache;
    }

    /**
     * Fails fast on an illegal directory name, so no instance exists for a name outside the
     * registered business prefixes.
     */
    public CacheManager(@NonNull String cacheDirName) {
        checkCacheDirName(cacheDirName);
        this.cacheDirName = cacheDirName;
        memoryCache = new MemoryCache<>();
    }

    /**
     * Exactly one fixed name passes without any listener. Every other name must start with one of
     * the ids from the registered ConstantListener. If no listener is set, this throws
     * NullPointerException. If no prefix matches, it throws IllegalArgumentException.
     */
    public static void checkCacheDirName(String cacheDirName) {

        final String offline = "com.didi.sdk.login.c.j";
        if (cacheDirName.equals(offline)) {
            return;
        }
        ConstantListener listener = ConstantHolder.getInstance().getConstantListener();
        if (listener == null) {
            throw new NullPointerException("ConstantListener not set, please call ConstantHolder.getInstance().setConstantListener");
        }
        String[] ids = listener.getBusinessIds();
        boolean legal = false;
        for (String id : ids) {
            if (cacheDirName.startsWith(id)) {
                legal = true;
                break;
            }
        }
        if (!legal) {
            throw new IllegalArgumentException("cacheDirName not start with business id!");
        }
    }

    public Object getFromMemory(String key) {
        return memoryCache.get(key);

    }

    /**
     * Stored with ALWAYS_EXPIRE, so isExpired reports true at once. getFromMemory still returns
     * the value until the LRU evicts it or it is removed.
     */
    public void putMemory(String key, Object value) {
        putMemoryWithExpiry(key, value, MemoryCache.ALWAYS_EXPIRE);
    }

    public void putMemoryWithExpiry(String key, Object value, long expireMills) {
        memoryCache.put(key, value, expireMills);
    }

    public void removeFromMemory(String key) {
        memoryCache.remove(key);
    }

    public boolean isExpired(String key) {
        return memoryCache.isExpired(key);
    }

    /**
     * Returns early without locking once created. The lock is on the class, so all managers share
     * it during creation.
     */
    public final void initDiskCache(Context context) {
        if (diskCache != null) {
            return;
        }

        synchronized (CacheManager.class) {
            if (diskCache == null) {
                diskCache = new DiskCache(context, cacheDirName);
                diskCache.initialize();
                synchronized (pendingPuts) {
                    for (String key : pendingRemoves) {
                        diskCache.remove(key);
                    }
                    pendingRemoves.clear();
                }
            }
        }
    }

    /**
     * The disk write runs on AsyncTask's shared pool. A read soon after may not see it on disk
     * yet, so callers rely on the memory copy in the meantime.
     */
    public void putAsync(final Context context, final String key, final DiskCache.EmptyEntry entry) {
        initDiskCache(context);
        final Object token = new Object();
        synchronized (pendingPuts) {
            pendingPuts.put(key, token);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingPuts) {
                    if (pendingPuts.get(key) != token) {
                        return;
                    }
                    pendingPuts.remove(key);
                    getDiskCache(CacheManager.this).put(key, entry);
                }
            }
        });
    }

    /**
     * A value still in memory is re-serialized the same way the put methods encode it for disk.
     * Only other values fall through to a disk read. A missing key yields an entry whose data
     * stays null, never null itself.
     */
    public DiskCache.EmptyEntry getEntry(Context context, String key) {
        initDiskCache(context);
        if (diskCache == null) {
            return new DiskCache.EmptyEntry();
        }

        DiskCache.EmptyEntry entry = new DiskCache.EmptyEntry();
        Object value = getFromMemory(key);
        if (value instanceof Long) {
            entry.data = ByteUtils.longToBytes((Long) value);
        } else if (value instanceof String) {
            entry.data = ((String) value).getBytes();
        } else if (value instanceof Parcelable) {
            entry.data = ParcelableUtils.toBytes((Parcelable) value);
        } else {
            // Not held in memory as a serializable type: read from disk
            Cache.Entry e = getDiskCache(CacheManager.this).get(key);
            if (e != null) {
                entry.data = e.data;
            }
        }

        return entry;
    }

    /**
     * Null key or value is ignored. String bytes use the platform default charset, both here and
     * in getEntry.
     */
    public void putString(Context context, final String key, String value) {
        if (key == null || value == null) {
            return;
        }

        putMemory(key, value);
        final DiskCache.EmptyEntry entry = new DiskCache.EmptyEntry();
        entry.data = value.getBytes();
        putAsync(context, key, entry);
    }

    public void putParcelable(Context context, final String key, Parcelable value) {
        if (key == null || value == null) {
            return;
        }

        putMemory(key, value);
        final DiskCache.EmptyEntry entry = new DiskCache.EmptyEntry();
        entry.data = ParcelableUtils.toBytes(value);
        putAsync(context, key, entry);
    }

    public void putLong(Context context, final String key, long value) {
        if (key == null) {
            return;
        }

        putMemory(key, value);
        final DiskCache.EmptyEntry entry = new DiskCache.EmptyEntry();
        entry.data = ByteUtils.longToBytes(value);
        putAsync(context, key, entry);
    }

    /**
     * Unlike the other puts, this skips the memory cache and any null check. The value reaches
     * memory only if the caller puts it there.
     */
    public void putBytes(Context context, final String key, byte[] value) {
        final DiskCache.EmptyEntry entry = new DiskCache.EmptyEntry();
        entry.data = value;
        putAsync(context, key, entry);
    }


    /**
     * A memory hit returns the original typed object. After eviction, the same key comes back as
     * the raw byte[] read from disk.
     */
    public Object getObject(Context context, String key) {
        Object value = getFromMemory(key);
        if (value != null) {
            return value;
        }

        DiskCache.EmptyEntry entry = getEntry(context, key);
        if (entry != null && entry.data != null) {
            value = entry.data;
        }

        return value;
    }


    public void remove(final String key) {
        removeFromMemory(key);
        removeFromDisk(key);
    }

    public void removeObject(Object listener) {
        detach(listener);
    }

    /**
     * Before initDiskCache has run, the key is kept and deleted from disk as soon as the disk cache
     * opens, before any read or write of it.
     */
    public void removeFromDisk(final String key) {
        synchronized (pendingPuts) {
            pendingPuts.remove(key);
            if (diskCache != null) {
                diskCache.remove(key);
            } else {
                pendingRemoves.add(key);
            }
        }
    }

    public void registerListener(Event2 event) {
        addEventListener(event);
    }

    public void evictObject(Object target) {
        evict(target);
    }
}
