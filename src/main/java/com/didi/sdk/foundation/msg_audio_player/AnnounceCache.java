package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.AppApi;
import com.didi.sdk.tools.utils.IOUtil;
import com.didi.sdk.tools.utils.UrlKeyUtil;
import com.didichuxing.foundation.io.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * 播报缓存 仅播报强相关使用
 */
public final class AnnounceCache {

  public static final String DISK_DIR = "announce";
  // 播报状态 只下载
  public static final int VALUE_ONLY_DOWN = 0;
  // 播报状态 播报
  public static final int VALUE_PLAY = 1;

  /**
   * Double-checked locking; volatile keeps a half-built instance from being seen by another
   * thread.
   */
  public static volatile AnnounceCache instance;

  public final HashMap<String, Integer> stateMap = new HashMap<>();
  /**
   * Entries sit in a WeakHashMap keyed by fresh uppercase strings, so they may vanish at any
   * collection and readers must fall back to disk.
   */
  public final WeakHashMap<String, byte[]> memoryCache = new WeakHashMap<>();

  public static AnnounceCache getInstance() {
    if (instance == null) {
      synchronized (AnnounceCache.class) {
        if (instance == null) {
          instance = new AnnounceCache();
        }
      }
    }
    return instance;
  }

  /**
   * 重置播放状态
   */
  public void resetState(String key) {
    // Only urls that already have a state are reset, so this never creates a new entry.
    if (stateMap.get(key) != null) {
      setState(key, VALUE_ONLY_DOWN);
    }
  }

  /**
   * 重置所有状态
   */
  public void clearStates() {
    stateMap.clear();
  }

  /**
   * 是否有状态记录
   */
  public boolean hasState(String key) {
    return stateMap.get(key) != null;
  }

  /**
   * 是否存在
   *
   * @param url
   * @return 是否存在
   */
  public boolean exists(String url) {
    // The memory lookup uses keyOf (UrlKeyUtil key) while the disk lookup uses toFileName, so the
    // two tiers are addressed by different names for the same url.
    byte[] data = memoryCache.get(keyOf(url));
    if (data == null) {
      File diskDir = AppApi.getInstance().getAppContext().getCacheDir();
      boolean diskExists = false;
      if (!diskDir.exists()) {
        diskDir.mkdirs();
      }
      try {
        File file = new File(diskDir,
            UrlKeyUtil.toFileName(url).toUpperCase());
        if (file.exists()) {
          diskExists = true;
        }
      } catch (Exception e) {
        // Any failure while building the file name reports the entry as absent instead of
        // propagating.
        return diskExists;
      }
      return diskExists;
    } else {
      return memoryCache.containsKey(keyOf(url));
    }
  }

  /**
   * 下载缓存
   *
   * @param url
   * @param data
   */
  public void cacheBytes(String url, byte[] data, boolean inMemory) {
    // Null or zero-length data is dropped silently, so an empty download never creates a cache
    // entry in either tier.
    if (data != null && data.length != 0) {
      if (inMemory) {
        memoryCache.put(keyOf(url), data);
      } else {
        InputStream streamData = new ByteArrayInputStream(data);
        IOUtil.File.saveStream(streamData, filePath(url));
      }
    }
  }

  public void put(String url, byte[] data) {
    cacheBytes(url, data, true);
  }

  /**
   * 设置Url播放状态
   *
   * @param url
   */
  public void setState(String url, int value) {
    stateMap.put(url, value);
  }

  /** Whether the url's download for playing is under way. */
  public boolean isPlaying(String url) {
    Integer state = stateMap.get(url);
    return state != null && state == VALUE_PLAY;
  }

  /**
   * 是否只下载 不播报
   *
   * @param url
   */
  public boolean isDownOnly(String url) {
    // A url with no recorded state is not download-only; only an explicit VALUE_ONLY_DOWN counts.
    return stateMap.get(url) != null
        && stateMap.get(url) == VALUE_ONLY_DOWN;
  }

  /**
   * Returns the memory copy first, then the disk file; yields null when neither exists or reading
   * fails.
   */
  public byte[] readBytes(String url) {
    byte[] data = memoryCache.get(keyOf(url));
    if (data == null) {
      try {
        InputStream in = new FileInputStream(filePath(url));
        return StreamUtil.readAll(in);
      } catch (IOException e) {
        return null;
      }
    }

    return data;
  }

  /**
   * 去除播报状态
   *
   * @param url
   */
  public void removeState(String url) {
    stateMap.remove(url);
  }

  public final String keyOf(String url) {
    return UrlKeyUtil.Companion.toKey(url).toUpperCase();
  }

  /**
   * Creates the cache directory if needed so the returned path can be written to directly.
   */
  public String filePath(String url) {
    File diskDir = AppApi.getInstance().getAppContext().getCacheDir();
    if (!diskDir.exists()) {
      diskDir.mkdirs();
    }
    File file = new File(diskDir,
        UrlKeyUtil.toFileName(url).toUpperCase());
    return file.getAbsolutePath();
  }
}
