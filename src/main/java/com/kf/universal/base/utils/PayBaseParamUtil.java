package com.kf.universal.base.utils;

import android.content.Context;

/** The base parameters the pay module sends with its payments ("suuid": this device's id). */
public final class PayBaseParamUtil {
    private PayBaseParamUtil() {
    }

    /** The value of one base parameter, or null for a name it does not know. */
    public static String getParam(Context context, String name) {
        if ("suuid".equals(name)) {
            return device.DeviceIdHelper.getSuuid();
        }
        return null;
    }
}
