package com.didi.sdk.foundation.protobuf;

/**
 * Coordinate system of a reported location.
 */
public enum CoordinateType {
    WGS_84,
    GCJ_02,
    BD_09
}
