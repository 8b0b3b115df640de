package com.didi.security.wireless.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Loads the report item set from a cached file off the main thread, then refreshes that file from
 * the Apollo toggle. A refresh only takes effect on the next load, not in reportItems.
 */
public class InterceptorReportApollo {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static final String REPORT_CONFIG_KEY = "wsg_adapter_report_config";

    /**
     * Replaced whole, never mutated in place, so readers on any thread see either the old or the
     * new set. Empty until loadReportConfig has run.
     */
    public static volatile Set<String> reportItems = Collections.emptySet();

    /**
     * 读取报告项目配置
     *
     * @return 报告的接口地址
     */
    public static String readReportConfig(Context context, String fileName) {
        // The file holds a JSON object whose REPORT_CONFIG_KEY field carries the comma-separated
        // item list.
        String s = AdapterFileUtil.readFile(context, fileName);
        if(TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(s);
            // A file without the key yields "", which parseReportItems turns into an empty set.
            return json.optString(REPORT_CONFIG_KEY, "");
        } catch (Throwable e) {
            // Unparseable content is treated like a missing file.
            return null;
        }
    }

    public static void loadReportConfig(Context context) {
        try {
            String itemText = readReportConfig(context, REPORT_CONFIG_KEY);
            reportItems = parseReportItems(itemText);
        } catch (Throwable e) {
        }
    }

    public static Set<String> parseReportItems(String csv) {
        if(csv == null) {
            return Collections.emptySet();
        }
        // Example: " a, b ,,a" gives {"a","b"}. Blanks are dropped and duplicates collapse.
        String[] items = csv.split(",");
        if(items == null || items.length == 0) {
            return Collections.emptySet();
        }
        Set<String> set = new HashSet<>(items.length);
        for(String s : items) {
            String ss = s.trim();
            if(!TextUtils.isEmpty(ss)) {
                set.add(ss);
            }
        }
        return set;
    }

    public static Set<String> getReportItems() {
        return reportItems;
    }

    public static void fetchInBackground(final Context context) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                fetchFromApollo(context);
            }
        });
    }

    public static void saveReportConfig(Context context, String value, String fileName) {
        try {
            JSONObject object = new JSONObject();
            object.put(REPORT_CONFIG_KEY, value);
            AdapterFileUtil.writeFile(context, fileName, object.toString());
        } catch (Throwable e) {
        }
    }

    public static void fetchFromApollo(Context context) {
        // Nothing is saved unless the toggle is on and carries a non-empty url_list, so an earlier
        // cached value stays in place.
        IToggle apolloToggle = Apollo.getToggle("wsg_collect_auto_send_switcher", false);
        if(apolloToggle == null || !apolloToggle.allow()) {
            return;
        }

        IExperiment experiment = apolloToggle.getExperiment();
        if(experiment == null) {
            return;
        }
        String config = experiment.getString("url_list", "");
        if(TextUtils.isEmpty(config)) {
            return;
        }

        // The file name equals the JSON key, so readReportConfig(context, REPORT_CONFIG_KEY) reads
        // this file back.
        saveReportConfig(context, config, REPORT_CONFIG_KEY);
    }

    public static void init(Context context) {
        // The application context is kept because the tasks outlive the caller and run later.
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                loadReportConfig(appContext);
            }
        });

        // The fetch starts 5 seconds after init. On the single-thread executor it always runs
        // after the load queued above.
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchInBackground(appContext);
            }
        }, 5000L);
    }

    public static void clearReportConfig(Context context) {
        try {
            // Deletes the same file that saveReportConfig writes, assuming AdapterFileUtil keeps
            // it under getFilesDir().
            File file = new File(context.getFilesDir(), REPORT_CONFIG_KEY);
            file.delete();
        } catch (Throwable e) {
        }
    }

}
