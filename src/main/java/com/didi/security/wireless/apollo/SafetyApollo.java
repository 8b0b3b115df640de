package com.didi.security.wireless.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.security.wireless.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有的接SafetyApollo的功能都在这里
 */

public class SafetyApollo {
    /**
     * Prefix for cache file names, e.g. toggle "wsg_time_sign" is stored in
     * "wsg_khporujx_wsg_time_sign".
     */
    public static final String KEY_PREFIX = "wsg_khporujx_";
    public Context context;
    public Handler handler = null;
    public static volatile SafetyApollo instance;
    /**
     * Plain HashMap: register and getConfig are not synchronized with each other.
     */
    public final Map<String, ApolloConfig> configs = new HashMap<>();


    /**
     * One toggle. json holds the value cached by the previous run; buildConfig produces the value
     * for the next run.
     */
    public abstract static class ApolloConfig {
        /**
         * 获取Apollo名字
         */
        public abstract String getToggleName();

        /**
         * 获取结果
         */
        public abstract String buildConfig();

        public String json;

        public ApolloConfig() {
        }

        public final String getJson() {
            return json;
        }

        public void setJson(@NonNull String json) {
            this.json = json;
        }

        /**
         * 获取String开关
         */
        public String getString(final String key, final String defaultValue) {
            // A null or invalid json falls through to defaultValue via the catch.
            try {
                JSONObject object = new JSONObject(json);

                Object value = object.opt(key);
                if (null != value) {
                    return object.optString(key);
                }
            } catch (Throwable e) {
                Logger.log("WSGLOG", "ApolloGetToggle error " + e.getMessage());
                return defaultValue;
            }
            return defaultValue;
        }

        /**
         * 获取int开关
         */
        public int getInt(final String key, final int defaultValue) {
            try {
                JSONObject object = new JSONObject(json);
                Object value = object.opt(key);
                if (null != value) {
                    return object.optInt(key, defaultValue);
                }
            } catch (Throwable e) {
                Logger.log("WSGLOG", "ApolloGetToggle error " + e.getMessage());
                return defaultValue;
            }
            return defaultValue;
        }

        /**
         * 是否允许
         */
        public boolean isAllowed() {
            try {
                JSONObject object = new JSONObject(json);
                // Only an explicit allow of 1 counts. A missing key reads as 0.
                return 1 == object.optInt("allow");
            } catch (Throwable e) {
                Logger.log("WSGLOG", "ApolloGetToggle error " + e.getMessage());
            }
            return false;
        }

    }

    public SafetyApollo(Context context) {
        // A null context leaves handler null, so a later register would throw in scheduleSave.
        if (context == null) {
            return;
        }
        this.context = context;
        //构造handler
        HandlerThread thread = new HandlerThread("safety_apollo_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SafetyApollo getInstance(Context context) {
        if (instance == null) {
            synchronized (SafetyApollo.class) {
                if (instance == null) {
                    // The first caller's context is kept; later arguments are ignored.
                    instance = new SafetyApollo(context);
                }
            }
        }
        return instance;
    }

    /**
     * 写入文件
     */
    public final void writeFile(String fileName, String value) {

        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // Encoded with the platform default charset.
            fos.write(value.getBytes());
        } catch (Throwable e) {
            return;
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (Throwable e) {
            }
        }
    }

    public final String toFileName(String key) {
        return KEY_PREFIX + key;
    }

    /**
     * 删除文件
     */
    public void deleteFile(String key) {
        try {
            File file = new File(context.getFilesDir(), key);
            file.delete();
        } catch (Throwable e) {
        }
    }

    /**
     * 注册功能
     */
    public void register(final ApolloConfig apolloConfig) {
        if (null == apolloConfig) {
            return;
        }

        String toggleName = apolloConfig.getToggleName();
        String fileName = toFileName(toggleName);
        String cacheConfig = readFile(fileName);
        if (!TextUtils.isEmpty(cacheConfig)) {
            apolloConfig.setJson(cacheConfig);
            // If the later build returns empty, no file is rewritten and the next run has no
            // cache.
            deleteFile(fileName);
        }

        scheduleSave(toggleName, apolloConfig);
        configs.put(toggleName, apolloConfig);
    }

    /**
     * 读文件
     */
    public final String readFile(String fileName) {
        BufferedReader br = null;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        try {
            fis = context.openFileInput(fileName);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Lines are rejoined with "\n" and the trailing newline is dropped; a missing file
            // returns "".
            boolean first = true;
            while ((line = br.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    sb.append("\n");
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (Throwable e) {
                }
            }
            if (null != isr) {
                try {
                    isr.close();
                } catch (Throwable e) {
                }
            }
            if (null != fis) {
                try {
                    fis.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    public ApolloConfig getConfig(String token) {
        return configs.get(token);
    }

    public final void scheduleSave(final String key, final ApolloConfig config) {
        // Runs on the safety_apollo_thread so the Apollo query and file write stay off the
        // caller's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String content = config.buildConfig();
                if (!TextUtils.isEmpty(content)) {
                    writeFile(toFileName(key), content);
                }
            }
        }, 5 * 1000);
    }


}
