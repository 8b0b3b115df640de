// Stand-in for the map settings SDK's store: the driver's map settings in a private preferences file; unset answers off.
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.basic.HWContextProvider;

public final class MapSettings {
    static final String FILE = "map_setting_sdk";
    static final String KEY_TRAFFIC = "traffic_enabled";
    static final String KEY_KEEP_MAP_ON_PAUSE = "map_kept_on_pause";
    static final String KEY_ASSISTANT_CLOSED = "assistant_closed";

    private static volatile MapSettings instance;
    private final SharedPreferences prefs;

    private MapSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static MapSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSettings.class) {
                if (instance == null) instance = new MapSettings(context);
            }
        }
        return instance;
    }

    /** Whether the driver closed the voice assistant; false without a context or setting. */
    public static boolean isAssistantClosed() {
        MapSettings s = instance;
        if (s == null) {
            Context c = HWContextProvider.getContext();
            if (c == null) return false;
            s = getInstance(c);
        }
        return s.prefs.getBoolean(KEY_ASSISTANT_CLOSED, false);
    }

    public boolean isTrafficEnabled() { return prefs.getBoolean(KEY_TRAFFIC, false); }

    public boolean isMapKeptOnPause() { return prefs.getBoolean(KEY_KEEP_MAP_ON_PAUSE, false); }

    void set(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    boolean get(String key) { return prefs.getBoolean(key, false); }
}
