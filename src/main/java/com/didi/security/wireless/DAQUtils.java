package com.didi.security.wireless;

import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

/**
 * The signed-in driver's phone, id and ticket for the security reports, read on each call from what the app handed to
 * {@link SecurityWrapper}; empty before that or when nobody is signed in.
 */
public final class DAQUtils {

    private DAQUtils() {
    }

    public static String getUserPhone() {
        ISecurityInfo info = SecurityWrapper.getSecurityInfo();
        return info == null ? "" : orEmpty(info.getPhone());
    }

    public static String getUserId() {
        ISecurityInfo info = SecurityWrapper.getSecurityInfo();
        return info == null ? "" : orEmpty(info.getUid());
    }

    public static String getTicket() {
        ISecurityInfo info = SecurityWrapper.getSecurityInfo();
        return info == null ? "" : orEmpty(info.getTicket());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
