// Stand-in for the map router SDK's shared settings: holds the app's one-key-report hook that the router's report button reads.
package com.didichuxing.map.maprouter.sdk.base;

public class OnekeyReportHook {
    /** Set by the app; null when no report context is installed. */
    public static OnekeyReportListener onekeyReportListener;
}
