package du;

import android.content.Context;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.File;
import java.io.IOException;

import storage.Cache;
import storage.FileStore;

/**
 * Encrypts every value before handing it to a FileStore capped at 2 MiB. All operations are
 * synchronized and open the store lazily.
 */
public class DiskCache implements Cache {

    public static final int MAX_SIZE_BYTES = 2 * 1024 * 1024; // 2 MiB

    public FileStore store;
    public File cacheDir;
    public boolean initialized;
    public Crypto crypto;

    /**
     * The store opens here only if the directory already exists. Otherwise the first synchronized
     * call opens it through ensureOpen.
     */
    public DiskCache(Context context, String CACHE_DIR) {
        crypto = new Crypto(new SharedPrefsBackedKeyChain(context), new SystemNativeCryptoLibrary());
        cacheDir = new File(context.getFilesDir().getAbsolutePath(), CACHE_DIR);

        if (cacheDir.exists()) {
            openStore();
        }
    }

    /**
     * The flag is set before initialize() is called. Because initialize() calls ensureOpen(),
     * setting it later would recurse back into here.
     */
    public final void openStore() {
        initialized = true;
        cacheDir.mkdirs();
        store = new FileStore(cacheDir, MAX_SIZE_BYTES);
        initialize();
    }

    public final void ensureOpen() {
        if (!initialized) {
            openStore();
        }
    }

    @Override
    public synchronized void initialize() {
        ensureOpen();
        store.initialize();
    }

    @Override
    public synchronized void clear() {
        ensureOpen();
        store.clear();
    }

    @Override
    public synchronized Cache.Entry get(String key) {
        ensureOpen();

        if (key == null) {
            return null;
        }

        // With encryption unavailable, reads act as misses and put silently drops writes.
        if (!crypto.isAvailable()) {
            return null;
        }

        Cache.Entry entry = store.get(key);
        if (entry != null) {
            byte[] data = entry.data;
            // Data of 0 or 1 bytes is treated as a miss, not decrypted.
            if (data != null && data.length > 1) {
                try {
                    // Replaces the stored bytes in this entry with plaintext. Any decryption
                    // failure, including native-library link errors, becomes a miss.
                    byte[] decryptData = crypto.decrypt(data, new Entity(""));
                    entry.data = decryptData;
                    return entry;
                } catch (KeyChainException e) {
                    e.printStackTrace();
                    return null;
                } catch (CryptoInitializationException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }

        return entry;
    }


    @Override
    public synchronized void put(String key, Cache.Entry entry) {
        ensureOpen();

        if (key == null || entry == null) {
            return;
        }

        if (!crypto.isAvailable()) {
            return;
        }

        byte[] data = entry.data;
        try {
            // The caller's entry is mutated to hold ciphertext. Failures are printed and the write
            // is dropped, so callers get no signal.
            byte[] encryptData = crypto.encrypt(data, new Entity(""));
            entry.data = encryptData;
            store.put(key, entry);
        } catch (KeyChainException e) {
            e.printStackTrace();
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void remove(String key) {
        ensureOpen();
        store.remove(key);
    }

    @Override
    public synchronized void invalidate(String key, boolean emptyData) {
        ensureOpen();
        store.invalidate(key, emptyData);
    }

    /**
     * Never reports expiry or a need to refresh, so reads through it depend only on presence.
     */
    public static class EmptyEntry extends Cache.Entry {

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean refreshNeeded() {
            return false;
        }
    }
}
