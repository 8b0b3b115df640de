package util;

/** Address checks of the network diagnosis. */
public final class NetAddressUtils {

    private NetAddressUtils() {
    }

    /** True for an IPv4 or IPv6 literal. */
    public static boolean isIp(String s) {
        return IpChecker.isIpv4(s) || IpChecker.isIpv6(s);
    }
}
