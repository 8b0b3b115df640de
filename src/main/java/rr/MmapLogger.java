package rr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.NativeSupport;
import com.didi.sdk.logging.logger2.action.ArgsLogAction;
import com.didi.sdk.logging.logger2.action.BytesLogAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.MapLogAction;
import com.didi.sdk.logging.logger2.action.NativeLogAction;
import com.didi.sdk.logging.logger2.action.SimpleLogAction;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import zr.ApolloToggle;
import zr.LogNative;
import zr.LogUtil2;
import zr.StringUtil;

/**
 * This class is responsible manage the mmap file.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MmapLogger {

    public Context context;
    public LogWriter writer;
    public final ConcurrentLinkedQueue<LoggerAction> cacheLogQueue;
    public final long maxCacheSize;
    public boolean mmapEnabled;
    public SharedPreferences sharedPreferences;
    public final String mmapSwitchKey;
    public boolean lastMmapEnabled;

    public MmapLogger() {
        cacheLogQueue = new ConcurrentLinkedQueue<>();
        maxCacheSize = 1024L;
        mmapEnabled = true;
        mmapSwitchKey = "mmap_switch";
        lastMmapEnabled = true;
    }

    public static void onLogWriteStatus(String day, int code) {
        // These three codes are neither reported nor logged; every other code goes to
        // reportWriteStatus with the day string.
        if (code == -4010 || code == -2010 || code == -1010) {
        } else {
            LogNative.reportWriteStatus(code, day);
            LogUtil2.log("onListenerLogWriteStatus\uff1a cmd: " + day + " code: " + code);
        }
    }

    /**
     * Double-checked locking on a plain static field; the field is not volatile.
     */
    public static MmapLogger getInstance() {
        if (instance == null) {
            synchronized (MmapLogger.class) {
                if (instance == null) {
                    instance = new MmapLogger();
                }
            }
        }
        return instance;
    }

    public final void initSwitch() {
        sharedPreferences = context.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
        // The stored switch is read before anything else writes it, so this launch uses the value
        // left by the previous run; a remote change only takes effect on the next start.
        mmapEnabled = sharedPreferences.getBoolean(mmapSwitchKey, true);
        // Resets the stored switch to true right after reading it, so a value of false lasts for
        // one launch unless setOnOffChanged writes it again.
        sharedPreferences.edit().putBoolean(mmapSwitchKey, true).apply();

// Posts the switch report to the main looper three seconds later, independent of which thread
// called init.
Handler   handler = new Handler(Looper.getMainLooper());
handler.postDelayed(new Runnable() {
    @Override
    public void run() {
        LogNative.reportMmapSwitch( mmapEnabled?   1: 0);
    }
}, 3000);


        LogUtil2.log("initSwitch is mmap: " + mmapEnabled);

        
        Apollo.addCacheLoadedListener(new OnCacheLoadedListener() {//apollo首次加载数据   
            @Override
            public void onCacheLoaded() {
                setOnOffChanged();
            }
        });
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {//apollo内部 数据改变 
            @Override
            public void onStateChanged() {
                setOnOffChanged();
            }
        });
    }

    public File getLogDir() {
        return LogPathManager.getInstance().getLogDir();
    }

    public boolean isMmapEnabled() {
        return mmapEnabled;
    }

    public final void ensureWriter() {
        // The writer is created once and only when mmap is enabled at init; actions queued while
        // writer is null stay in the queue with no wake-up.
        if (writer == null && mmapEnabled) {
            writer = new LogWriter(cacheLogQueue);
        }
    }

    /**
     * Must be called before any logging if a writer is wanted, since initSwitch needs the context
     * and ensureWriter depends on the switch it loads.
     */
    public void init(Context context) {
        this.context = context;
        initSwitch();
        ensureWriter();
    }

    public void logWithArgs(String log, String tag, Level level, String cmd, Object[] args) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        ArgsLogAction action = new ArgsLogAction();
        action.setLevel(level);
        action.log = log;
        action.time = System.currentTimeMillis();
        action.setTag(tag);
        action.setCmd(cmd);
        action.pid = android.os.Process.myPid();
        action.tid = android.os.Process.myTid();
        // Thread names are shortened before being stored in each action.
        action.tnm = StringUtil.truncate(Thread.currentThread().getName(), 20, 4);
        action.args = args;
        addAction(action);
    }

    public void logMap(Map<?, ?> map, String tag, Level level, String cmd) {
        if (map != null && !map.isEmpty()) {
            MapLogAction action = new MapLogAction();
            action.setLevel(level);
            action.map = map;
            action.setTag(tag);
            action.setCmd(cmd);
            addAction(action);
        }
    }

    public void logBytes(byte[] bytes, String tag) {
        if (bytes != null && bytes.length != 0) {
            BytesLogAction action = new BytesLogAction();
            action.bytes = bytes;
            action.buffer = tag;
            addAction(action);
        }
    }

    public void logSimple(String log, String tag, Level level, String cmd) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        SimpleLogAction action = new SimpleLogAction();
        action.setLevel(level);
        action.log = log;
        action.setTag(tag);
        action.setCmd(cmd);
        addAction(action);
    }

    public void addNativeAction() {
        
        // Native actions skip the size limit that addAction applies.
        if(mmapEnabled  && NativeSupport.isAvailable()){
            
        NativeLogAction action = new NativeLogAction();
        cacheLogQueue.add(action);
        if (writer != null) {
            writer.wakeUp();
        }
        }
    }

    public final void addAction(LoggerAction action) {
        LogUtil2.log("addWriteAction mCacheLogQueue.size(): " + cacheLogQueue.size());
        // Actions beyond 1024 queued entries, and null actions, are dropped without notice. The
        // size check and add are separate steps, so concurrent callers can push the queue slightly
        // past the limit.
        if (action != null && cacheLogQueue.size() < maxCacheSize) {
            cacheLogQueue.add(action);
            if (writer != null) {
                writer.wakeUp();
            }
        }
    }

    /**
     * Synchronized because both remote listeners call this; it only persists changes in the toggle
     * value and leaves the in-memory mmapEnabled untouched until the next init.
     */
    public final synchronized void setOnOffChanged() {
        // Before initSwitch has run there are no preferences, so calls are ignored and
        // lastMmapEnabled is not updated.
        if (sharedPreferences != null) {
            boolean ApolloMmapEnabled = ApolloToggle.isOn(ApolloToggle.logging_mmap_write);
            if (lastMmapEnabled == ApolloMmapEnabled) {
                return;
            }
            lastMmapEnabled = ApolloMmapEnabled;
            LogUtil2.log("setOnOffChanged Apollo data: " + ApolloMmapEnabled);

            sharedPreferences.edit().putBoolean(mmapSwitchKey, ApolloMmapEnabled).apply();
        }
    }
    
    public Map<String, Long> getCacheFileSizes() {
        File logDir = getLogDir();
        // Returns null rather than an empty map when the directory is missing or cannot be listed;
        // callers must check for null.
        if (!logDir.exists()) {
            return null;
        }
        File[] listFiles = logDir.listFiles();
        if (listFiles == null) {
            return null;
        }
        Map<String, Long> cacheInfo = new HashMap<>();
        for (File file : listFiles) {
            try {
                cacheInfo.put(logDir.getPath() + "/" + file.getName(), file.length());
            } catch (NumberFormatException ignored) {
            }
        }
        return cacheInfo;
    }

    public void clearCache() {
        File logDir = getLogDir();
        if (!logDir.exists()) {
            return;
        }
        File[] listFiles = logDir.listFiles();
        if (listFiles == null) {
            return;
        }
        // Deletes every entry in the log directory, including files an active writer may still be
        // using; delete results are ignored.
        for (File file : listFiles) {
            file.delete();
        }
    }

    public static MmapLogger instance;
}
