/*
 * Keeps one process-wide, cached list of the class names in the app's base and split APKs, leaving
 * out names that start with a configured prefix. getClassNames builds a key from each APK's path,
 * size and modification time and compares it with the cached key. It rescans through
 * scanClassNames and collectDexClasses only when the keys differ, so replacing an APK invalidates
 * the cache. The list and key are volatile and are written together under the instance lock.
 * clearCache forces the next call to rescan.
 */
package com.didi.security.wireless.env.repack;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.didi.security.wireless.apollo.json.ApolloConfigCenter;
import com.didi.security.wireless.apollo.json.bean.ScanClassConfig;

import dalvik.system.DexFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DexClassNameStore {

    /**
     * Created lazily by getInstance; only the context from the first call is ever kept.
     */
    public static volatile DexClassNameStore instance;

    public final Context appContext;

    /**
     * Unmodifiable list published together with cachedKey; null means nothing is cached yet.
     */
    public volatile List<String> cachedClassNames;
    public volatile String cachedKey;

    public DexClassNameStore(Context context) {
        // The application context is kept instead of the one passed in, so a shorter-lived context
        // such as an Activity is not held here.
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    public static DexClassNameStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DexClassNameStore.class) {
                if (instance == null) {
                    instance = new DexClassNameStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Without a context the result is an empty list. When buildKey fails the key is null, which
     * never matches, so every call rescans.
     */
    public List<String> getClassNames() {
        Context context = appContext;
        if (context == null) {
            return Collections.emptyList();
        }

        String key = buildKey(context);
        List<String> cached = cachedClassNames;
        // This fast path takes no lock. The check is repeated under the lock, so concurrent first
        // callers scan only once.
        if (cached != null && key != null && key.equals(cachedKey)) {
            return cached;
        }

        synchronized (this) {
            if (cachedClassNames != null && key != null && key.equals(cachedKey)) {
                return cachedClassNames;
            }

            cachedClassNames = Collections.unmodifiableList(scanClassNames(appContext));
            cachedKey = key;
            return cachedClassNames;
        }
    }

    public void clearCache() {
        synchronized (this) {
            cachedClassNames = null;
            cachedKey = null;
        }
    }

    public static List<String> scanClassNames(Context context) {
        // The linked set drops duplicates across the base and split APKs and keeps names in
        // first-seen order.
        LinkedHashSet<String> classNames = new LinkedHashSet<String>();
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return new ArrayList<String>(classNames);
            }

            collectDexClasses(applicationInfo.sourceDir, classNames);

            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null) {
                for (String splitSourceDir : splitSourceDirs) {
                    collectDexClasses(splitSourceDir, classNames);
                }
            }
        } catch (Throwable ignored) {
        }
        return new ArrayList<String>(classNames);
    }

    public static void collectDexClasses(String apkPath, Set<String> out) {
        if (apkPath == null || apkPath.length() == 0) {
            return;
        }

        File apk = new File(apkPath);
        if (!apk.exists()) {
            return;
        }

        DexFile dexFile = null;
        // The filter config is read once per APK and applied to every class name enumerated from
        // it.
        ScanClassConfig config = ApolloConfigCenter.getInstance().getScanClassConfig();
        try {
            dexFile = new DexFile(apkPath);
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                if (passesFilter(className, config.filter)) {
                    out.add(className);
                }
            }
        } catch (Throwable ignored) {
            // A single APK/split can fail without affecting the other dex files.
        } finally {
            try {
                if (dexFile != null) {
                    dexFile.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Rejects null or empty names and any name that begins with one of the tokens. With filter
     * {"android."}, "android.app.X" is rejected and "com.a.B" passes.
     */
    public static boolean passesFilter(String className, String[] filter) {
        if (className == null || className.isEmpty()) {
            return false;
        }
        for (String token : filter) {
            if (className.startsWith(token)) {
                return false;
            }
        }
        return true;
    }

    public static String buildKey(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }

            StringBuilder key = new StringBuilder();
            appendFileSignature(key, applicationInfo.sourceDir);

            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null) {
                for (String splitSourceDir : splitSourceDirs) {
                    appendFileSignature(key, splitSourceDir);
                }
            }

            return key.toString();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Appends "path#length#lastModified;", writing -1 for both numbers when the file is missing,
     * so replacing or deleting an APK changes the key.
     */
    public static void appendFileSignature(StringBuilder key, String path) {
        if (path == null || path.length() == 0) {
            return;
        }

        File file = new File(path);
        key.append(path)
                .append('#')
                .append(file.exists() ? file.length() : -1L)
                .append('#')
                .append(file.exists() ? file.lastModified() : -1L)
                .append(';');
    }
}
