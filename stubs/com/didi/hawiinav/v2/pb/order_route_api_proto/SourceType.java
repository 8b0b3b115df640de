// Stand-in for the navigation route API's order source enum (wire 1.x proto enum).
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum SourceType implements ProtoEnum {
    SourceTypeDefault(0),
    SourceTypeHxz(1),
    SourceTypeTripcloud(2),
    SourceTypeHonghu(3),
    SouceTypeKeQi(4);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
