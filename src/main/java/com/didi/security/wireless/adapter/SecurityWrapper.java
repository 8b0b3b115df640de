package com.didi.security.wireless.adapter;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.didi.security.wireless.Region;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's entry to the security reports: order and charge events and custom info are kept (the
 * newest {@link #MAX_KEPT}) with the driver's uid and touch count for the security channel, and the
 * keys of encrypted local stores are derived here.
 */
public class SecurityWrapper {
    private static final String TAG = "SecurityWrapper";
    /** At most this many reports are kept; the oldest go first. */
    public static final int MAX_KEPT = 200;

    /** COM for the company's own app, UNCOM for another host app. */
    public enum uMode {
        COM, UNCOM
    }

    private static volatile Context appContext;
    private static volatile uMode mode;
    private static volatile ISecurityInfo securityInfo;
    private static final Deque<String> REPORTS = new ArrayDeque<>();
    private static int touchDowns;

    /** Starts the reports for app in the given mode. */
    public static void init(Application app, uMode m) {
        appContext = app;
        mode = m;
        LogUtils.log(TAG, "init mode=" + m);
        Region.init(app);
        SecurityInitializer.init(app);
    }

    /** Sets where the driver's phone, ticket and uid are read from, and tells it the init is done. */
    public static void setSecurityInfo(Context context, ISecurityInfo info) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        securityInfo = info;
        Region.reportUserInfoWithToken();
        if (info != null) {
            info.onInit(mode == null ? -1 : 0);
        }
    }

    /** Where the driver's phone, ticket and uid are read from; null before {@link #setSecurityInfo}. */
    public static ISecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    /** Drops what was kept, e.g. on sign-out. */
    public static synchronized void clearReports() {
        REPORTS.clear();
        touchDowns = 0;
    }

    /** Reports an event (order grabbed, charge started, ...) with its message. */
    public static void reportEvent(String event, String msg) {
        keep(event, msg);
    }

    /** Reports a message without an event name. */
    public static void reportMessage(String msg) {
        keep(null, msg);
    }

    /** Counts the screen touches (each finger down); each report carries the count. */
    public static synchronized void onTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDowns++;
        }
    }

    /**
     * The security channel's device value for key (device token, risk id, ...). They come from the
     * security SDK, which this build has not: there is none (null).
     */
    public static String getDeviceValue(String key) {
        return null;
    }

    /**
     * The key of the encrypted store named name: the SHA-256 of the name as lower-case hex, the same
     * on every launch so the store opens again.
     */
    public static String secKey3(String name) throws Exception {
        if (name == null) {
            throw new IllegalArgumentException("no store name");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static synchronized void keep(String event, String msg) {
        ISecurityInfo info = securityInfo;
        String uid = info == null ? null : info.getUid();
        String line = System.currentTimeMillis() + " uid=" + uid + " touches=" + touchDowns + " event=" + event + " msg=" + msg;
        REPORTS.addLast(line);
        while (REPORTS.size() > MAX_KEPT) {
            REPORTS.removeFirst();
        }
        Log.d(TAG, line);
    }
}
