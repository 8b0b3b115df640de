// Stand-in for the navigation SDK's driver navigation types (which engine, in the app or in another app, guides).
package com.didi.common.navigation.data;

public enum DriverNavType {
    AMAP_NATIVE,
    AMAP_THIRD,
    BAIDU_THIRD,
    SOSO_NATIVE,
    SOSO_THIRD,
    DIDI_NATIVE
}
