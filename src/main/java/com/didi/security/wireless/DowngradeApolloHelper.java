package com.didi.security.wireless;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DowngradeApolloHelper {

    /**
     * Loaded once from the file at init; Apollo changes are only written to the file, so they take
     * effect on the next init.
     */
    public static volatile DowngradeApolloConfig config = null;
    public static final String FILE_NAME = "wsg_downgrade_apollo";

    /**
     * The config comes from the last run's file, not from the live toggle.
     */
    public static void init(final Context context) {
        config = loadConfig(context, FILE_NAME);

        // 延迟5秒读取Apollo开关并写入本地文件
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                IToggle downgradeToggle = Apollo.getToggle("wsg_sdk_downgrade_new", false);

                refreshConfig(context, downgradeToggle, FILE_NAME);
            }
        }, 5000);

    }

    /**
     * All getters return false until a config is loaded.
     */
    public static boolean isWsgDowngrade() {
        if (config == null) {
            return false;
        }
        return config.wsg_sdk_downgrade;
    }

    public static boolean isDowngradeLog() {
        if (config == null) {
            return false;
        }
        return config.downgrade_log;
    }

    public static boolean isReportLog() {
        if (config == null) {
            return false;
        }
        return config.report_log;
    }

    public static boolean isCollectLog() {
        if (config == null) {
            return false;
        }
        return config.collect_log;
    }

    public static void refreshConfig(final Context context,final IToggle downgradeToggle,final String fileName) {
        applyToggles(context, downgradeToggle, fileName);
    }

    /**
     * Flags stay false unless the toggle is on; log flags need the toggle on, an experiment
     * present, and a parameter equal to 1 exactly, so 2 means false.
     */
    public static void applyToggles(Context context, IToggle downgradeToggle, String fileName) {
        boolean isWsgDowngrade = false;
        
        boolean isDowngradeLog = false;
        boolean isReportLog = false;
        boolean isCollectLog = false;

        try {
            IExperiment ex = null;

            if (downgradeToggle !=null) {
                if (downgradeToggle.allow()){
                    isWsgDowngrade = true;
                    ex = downgradeToggle.getExperiment();
                    if ( ex != null) {

                        int isDowngradeLogInt = ex.getInt("downgrade_log_new", 0);
                        isDowngradeLog = 1 == isDowngradeLogInt;

                        int isReportLogInt = ex.getInt("report_log_new", 0);
                        isReportLog = 1 == isReportLogInt;

                        int isCollectLogInt = ex.getInt("collect_log_new", 0);
                        isCollectLog = 1 == isCollectLogInt;
                    }
                }
            }

            // The keys must match those read by loadConfig.
            JSONObject root = new JSONObject();
            root.put("wsg_sdk_downgrade_new", isWsgDowngrade);
            root.put("downgrade_log_new", isDowngradeLog);
            root.put("report_log_new", isReportLog);
            root.put("collect_log_new", isCollectLog);
            
            // Any error is swallowed and the previous file stays as it was.
            writeFile(context, fileName, root.toString());

        } catch (Throwable e) {
        }
    }

    public static void clearFile(Context ctx) {
        try {
            if (ctx != null) {
                File file = new File(ctx.getFilesDir(), FILE_NAME);
                file.delete();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns an empty string if the file is missing or unreadable; each line gets "\n" appended.
     */
    public static String readFile(final Context context, String filename) {
        final StringBuilder ret = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            fis = context.openFileInput(filename);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            String eachLine = "";
            while ((eachLine = br.readLine()) != null) {
                ret.append(eachLine);
                ret.append("\n");
            }
            fis.close();
        } catch (Throwable e) {
        } finally {
            if (br != null) {
                // 关闭通道
                try {
                    br.close();
                } catch (Throwable e) {
                }
            }
            if (isr != null) {
                // 关闭流
                try {
                    isr.close();
                } catch (Throwable e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                }
            }
        }
        return ret.toString();
    }

    public static void writeFile(Context context, String filename, String txt) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE overwrites the whole file rather than appending.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(txt.getBytes());
        } catch (Throwable e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Never returns null: on a missing file or bad JSON every flag defaults to false.
     */
    public static DowngradeApolloConfig loadConfig(final Context context, final String filename) {
        DowngradeApolloConfig config = new DowngradeApolloConfig();
        try {
            String ret = readFile(context, filename);
            if (!TextUtils.isEmpty(ret)) {
                JSONObject jsonObject = new JSONObject(ret);
                config.wsg_sdk_downgrade = jsonObject.optBoolean("wsg_sdk_downgrade_new", false);
                config.downgrade_log = jsonObject.optBoolean("downgrade_log_new", false);
                config.report_log = jsonObject.optBoolean("report_log_new", false);
                config.collect_log = jsonObject.optBoolean("collect_log_new", false);
            }
        } catch (Throwable e) {
        }
        return config;
    }

    public static class DowngradeApolloConfig {
        public boolean wsg_sdk_downgrade = false;
        public boolean downgrade_log = false;
        public boolean report_log = false;

        public boolean collect_log = false;
    }
}
