package com.peltelin.driver.util;

import java.net.InetAddress;

/** Address text helpers. */
public final class IpUtils {

    private IpUtils() {
    }

    /** The numeric text of the address ("10.0.0.1", "fe80::1" without a zone); null for null. */
    public static String dataSource(InetAddress address) {
        if (address == null) {
            return null;
        }
        String host = address.getHostAddress();
        if (host == null) {
            return null;
        }
        int zone = host.indexOf('%');
        return zone >= 0 ? host.substring(0, zone) : host;
    }
}
