package bitmapcache;

import android.graphics.Bitmap;

import com.didi.hawaii.task.MapTask;
import com.didi.hawaii.utils.TextHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Two-level bitmap cache: decoded bitmaps in a size-bounded LRU map, raw bytes persisted through
 * the data source's file cache.
 */
public class BitmapCache {
    public com.didi.map.common.FileCache fileCache;
    public DataSource dataSource;
    public LruMap<String, Bitmap> memoryCache;

    public interface DataSource {
        Bitmap decodeBitmap(byte[] bytes);

        com.didi.map.common.FileCache getFileCache();

        String getFileName(String fileName);

        int getMaxSize();
    }

    public BitmapCache(DataSource dataSource) {
        this.dataSource = dataSource;
        // The LRU bound is an entry count taken from getMaxSize, not a byte size.
        this.memoryCache = new LruMap<>(this.dataSource.getMaxSize());
        this.fileCache = this.dataSource.getFileCache();
    }

    public synchronized void clearMemory() {
        this.memoryCache.clear();
    }

    /**
     * With isTemp true the memory lookup is skipped and the bitmap is decoded and cached in memory
     * but never written to the file cache.
     */
    public synchronized Bitmap loadBitmap(String fileName, byte[] bytes, boolean isTemp) {
        Bitmap bitmap = null;
        synchronized (this) {
            if (!isTemp) {
                Bitmap memoryBitmap = getMemoryBitmap(fileName);
                // A non-temp call with null bytes only reads memory; it returns the cached bitmap
                // or null and never decodes.
                if (memoryBitmap != null || bytes == null) {
                    return memoryBitmap;
                }
            }
            bitmap = this.dataSource.decodeBitmap(bytes);
            if (bitmap == null) {
                return null;
            }
            // Runs before the write-back is queued, so later lookups hit memory even while the
            // file write is pending.
            this.memoryCache.put(fileName, bitmap);
            if (!isTemp) {
                // The name is resolved on the calling thread, inside the lock, before the
                // background task is created.
                final String finalFileName = this.dataSource.getFileName(fileName);
                // Persist the raw bytes to the file cache off the calling thread
                new MapTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... params) {
                        BitmapCache.this.fileCache.write(finalFileName, bytes);
                        return null;
                    }
                }.execute(new Void[0]);
            }
            return bitmap;
        }
    }

    /**
     * Not synchronized; it touches only the file cache, not the memory map. Returns null on a
     * rejected name, a missing stream or any read error.
     */
    public final byte[] readBytes(String fileName) {
        String finalFileName = this.dataSource.getFileName(fileName);
        if (TextHelper.isEmpty(finalFileName)) {
            return null;
        }
        InputStream stream = this.fileCache.read(finalFileName);
        if (stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read returns -1; a 2500-byte file takes three reads
            // of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int len = stream.read(buffer);
                if (len == -1) {
                    byte[] byteArray = out.toByteArray();
                    return byteArray;
                }
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                stream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Memory first, then file bytes; a successful decode is promoted into memory so the next call
     * skips the file read.
     */
    public synchronized Bitmap getBitmap(String fileName) {
        Bitmap bitmap = null;
        synchronized (this) {
            Bitmap memoryBitmap = getMemoryBitmap(fileName);
            if (memoryBitmap != null) {
                return memoryBitmap;
            }
            byte[] bytes = readBytes(fileName);
            if (bytes != null) {
                bitmap = this.dataSource.decodeBitmap(bytes);
            }
            if (bitmap != null) {
                this.memoryCache.put(fileName, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * The supplied bytes are decoded only on a memory miss and are never written to the file
     * cache.
     */
    public synchronized Bitmap getBitmapFromBytes(String fileName, byte[] bytes) {
        Bitmap bitmap;
        bitmap = getMemoryBitmap(fileName);
        if (bitmap == null) {
            bitmap = this.dataSource.decodeBitmap(bytes);
            if (bitmap != null) {
                this.memoryCache.put(fileName, bitmap);
            }
        }
        return bitmap;
    }

    public synchronized void remove(String fileName) {
        this.memoryCache.remove(fileName);
    }

    public synchronized Bitmap getMemoryBitmap(String fileName) {
        // A null name returns null without touching the LRU order.
        return fileName == null ? null : this.memoryCache.get(fileName);
    }
}
