// Stand-in for the map business interface's network state (protobuf enum): the link kind reported with map requests.
package com.didi.mapbizinterface.protobuf;

public enum NetworkState {
    NET_UNKNOWN,
    NET_WIFI,
    NET_2G,
    NET_3G,
    NET_4G
}
