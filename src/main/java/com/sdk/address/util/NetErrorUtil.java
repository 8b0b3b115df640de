package com.sdk.address.util;

/** The network-error check under the name the POI select presenter uses: NetworkErrorUtil's. */
public class NetErrorUtil extends NetworkErrorUtil {
}
