package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of fix of an uploaded point: satellite, network or anything else.
 */
public enum LocationType implements ProtoEnum {
    LOC_GPS(1),
    LOC_NET(2),
    LOC_OTHER(3);

    public final int value;

    LocationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
