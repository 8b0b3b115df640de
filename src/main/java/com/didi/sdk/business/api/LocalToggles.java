package com.didi.sdk.business.api;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The app's switches, read once from the asset "toggles.json" that the app ships:
 * {"name": {"allow": true, "params": {"key": value}}}. A switch that the file doesn't name takes
 * the caller's default (off when none is given); params it doesn't name take the caller's default.
 */
final class LocalToggles {

    static final String ASSET = "toggles.json";

    private static volatile JSONObject all;

    private LocalToggles() {
    }

    static ToggleApi.Toggle get(String name, boolean defaultAllow) {
        JSONObject entry = load().optJSONObject(name);
        if (entry == null) {
            return new ToggleApi.Toggle(name, defaultAllow, new JSONObject());
        }
        JSONObject params = entry.optJSONObject("params");
        return new ToggleApi.Toggle(name, entry.optBoolean("allow", false),
                params == null ? new JSONObject() : params);
    }

    /** Reads the file again on next use. */
    static void reload() {
        all = null;
    }

    private static JSONObject load() {
        JSONObject loaded = all;
        if (loaded != null) {
            return loaded;
        }
        synchronized (LocalToggles.class) {
            if (all != null) {
                return all;
            }
            JSONObject parsed = new JSONObject();
            Context context = AppHub.context();
            if (context != null) {
                try (InputStream in = context.getAssets().open(ASSET)) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    parsed = new JSONObject(bytes.toString("UTF-8"));
                } catch (Exception e) {
                    Logger2.getInstance().info("LocalToggles", "no switches file: " + e);
                }
            }
            all = parsed;
            return parsed;
        }
    }
}
