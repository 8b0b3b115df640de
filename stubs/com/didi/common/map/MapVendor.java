// Stand-in for the map SDK's vendor switch.
package com.didi.common.map;

public enum MapVendor {
    DIDI, TENCENT, GOOGLE, AMAP, DMAP_ONLY, EMPTY_MAP
}
