// Stand-in for the face SDK base library's log uploader: keeps each log entry (as JSON, with the token and tag) in memory; no upload host here.
package com.didichuxing.dfbasesdk.logupload2;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogUploader {
    /** At most this many entries are kept; the oldest go first. */
    public static final int MAX_KEPT = 500;

    private static volatile String defaultUrl;
    private static volatile String publicKey;

    private static final Gson GSON = new Gson();

    private String url;
    private boolean encrypt;
    private String token;
    private final Map<String, Object> commonParams = new HashMap<>();
    private final List<String> entries = new ArrayList<>();

    public LogUploader(String url) {
        this.url = url;
    }

    public LogUploader(String url, Map<String, Object> params) {
        this.url = url;
        if (params != null) {
            commonParams.putAll(params);
        }
    }

    /** Sets the url and key that uploaders made without their own url use. */
    public static void init(String url, String key) {
        defaultUrl = url;
        publicKey = key;
    }

    public void init(String url, boolean encrypt) {
        this.url = url;
        this.encrypt = encrypt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenEncryption(String token, boolean encrypt) {
        this.token = token;
        this.encrypt = encrypt;
    }

    public void addLog(Object log) {
        record(log, null, null);
    }

    public void upload(Object log) {
        record(log, null, null);
    }

    public void log(Object log) {
        record(log, null, null);
    }

    public void logWithTag(Object log, String tag, Map<String, ?> extra) {
        record(log, tag, extra);
    }

    /** Ends the session: its token is dropped, the kept entries stay. */
    public synchronized void finish() {
        token = null;
    }

    private String getUrl() {
        return url != null ? url : defaultUrl;
    }

    private synchronized void record(Object log, String tag, Map<String, ?> extra) {
        if (log == null) {
            return;
        }
        Map<String, Object> entry = new HashMap<>(commonParams);
        entry.put("url", getUrl());
        entry.put("token", token);
        entry.put("encrypt", encrypt && publicKey != null);
        if (tag != null) {
            entry.put("tag", tag);
        }
        if (extra != null) {
            entry.putAll(extra);
        }
        entry.put("log", log instanceof String ? log : GSON.toJsonTree(log));
        String json = GSON.toJson(entry);
        entries.add(json);
        Log.d("LogUploader", json);
        while (entries.size() > MAX_KEPT) {
            entries.remove(0);
        }
    }
}
