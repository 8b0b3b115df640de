package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;

/** Counts the fixes handed to navigation during one navigation locate session and reports them at its end. */
public final class LocOutToNavOmegaUtils {

    public static int total;
    public static int valid;

    private LocOutToNavOmegaUtils() {
    }

    public static synchronized void count(boolean isValid) {
        total++;
        if (isValid) {
            valid++;
        }
    }

    public static synchronized void report() {
        if (total == 0) {
            return;
        }
        java.util.Map<String, Object> attrs = new java.util.HashMap<>();
        attrs.put("total", total);
        attrs.put("valid", valid);
        OmegaUtils.trackEvent("locsdk_loc_out_to_nav", attrs);
    }

    public static synchronized void reset() {
        total = 0;
        valid = 0;
    }
}
