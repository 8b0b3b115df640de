package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/** Platform calls made through one place: system services and host addresses, null-safe. */
public final class ApiProxy {

    private ApiProxy() {
    }

    public static Object getSystemService(Context context, String name) {
        return SystemServiceUtil.getSystemService(context, name);
    }

    public static String getHostAddress(InetAddress address) {
        return address == null ? null : address.getHostAddress();
    }
}
