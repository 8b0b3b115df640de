package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Whether a billing-point upload belongs to a carpool order.
 */
public enum GulfstreamOrderType implements ProtoEnum {
    NONCARPOOL(0),
    CARPOOL(1);

    public final int value;

    GulfstreamOrderType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
