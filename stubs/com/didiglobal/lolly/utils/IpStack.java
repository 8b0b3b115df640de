// Stand-in for the HTTP-DNS SDK's IP stack kind of the current link (none, IPv4, IPv6 or both).
package com.didiglobal.lolly.utils;

public enum IpStack {
    NONE,
    IPV4,
    IPV6,
    DAUL
}
