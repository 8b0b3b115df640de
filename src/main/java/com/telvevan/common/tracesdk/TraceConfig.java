package com.telvevan.common.tracesdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Trace settings kept in the app's preferences: the trace value the location manager hands over. */
public class TraceConfig {

    public static final String PREFS = "trace_config";
    public static final String KEY_VALUE = "trace_value";

    public static void setValue(Context context, String value) {
        prefs(context).edit().putString(KEY_VALUE, value).apply();
    }

    public static String getValue(Context context) {
        return prefs(context).getString(KEY_VALUE, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Folder of the FLP engine's traces and whether its debug output is on. */
    public final String traceDir;
    public final boolean debug;

    private TraceConfig(String traceDir, boolean debug) {
        this.traceDir = traceDir;
        this.debug = debug;
    }

    /** The settings handed to the FLP engine. */
    public static TraceConfig get(Context context) {
        return new TraceConfig(context.getApplicationContext().getFilesDir().getAbsolutePath() + "/trace",
                TraceSwitch.isEnabled());
    }
}
