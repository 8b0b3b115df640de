// Stand-in for the security SDK's native library (libwsg): keeps the reports it is given; no network config without it.
package com.didi.security.wireless;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SecurityLib {

    /** One report as the native side would have received it. */
    public static final class Report {
        public final int msgType;
        public final int bizSource;
        public final String eventType;
        public final String eventData;

        Report(int msgType, int bizSource, String eventType, String eventData) {
            this.msgType = msgType;
            this.bizSource = bizSource;
            this.eventType = eventType;
            this.eventData = eventData;
        }
    }

    private static final List<Report> REPORTS = new ArrayList<>();
    private static volatile String lastError = "";

    public static void report(int msgType, int bizSource, String eventType, String eventData) {
        synchronized (REPORTS) {
            REPORTS.add(new Report(msgType, bizSource, eventType, eventData));
        }
    }

    /** The reports received so far, oldest first. */
    public static List<Report> reports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }

    /** The native request id; none without the library. */
    public static String nativeGetRid() {
        return "";
    }

    /** Whether the device token is downgraded; the native side sets it from its config (never here). */
    public static boolean isDeviceTokenDowngrade() {
        return false;
    }

    /** The downgrade config body; null without the native request channel. */
    public static String nativeSyncRequestDowngradeConfig(Context context) {
        lastError = "native library not loaded";
        return null;
    }

    public static String nativeGetDowngradeApiError() {
        return lastError;
    }

    private static volatile String[] userInfo;

    /** The signed-in user (uid, phone, ticket, token) as the native side keeps it. */
    public static void nativeUpdate(String uid, String phone, String ticket, String token) {
        userInfo = new String[]{uid, phone, ticket, token};
    }

    public static void nativeUpdate2(String uid, String phone, String ticket, String token) {
        nativeUpdate(uid, phone, ticket, token);
    }

    /** The last user info given (uid, phone, ticket, token); null before any. */
    public static String[] userInfo() {
        return userInfo;
    }
}
