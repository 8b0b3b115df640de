package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * The billing points of one order (its track id) that go up with a coordinate report, with the
 * driver's phone and token and the order's local billing data.
 */
public final class DriverOrderMoneyGetReqV2 extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = LocationInfo.class)
    public final List<LocationInfo> info;
    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final GulfstreamOrderType order_type;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String plutus_data;

    private DriverOrderMoneyGetReqV2(Builder b) {
        id = b.id;
        phone = b.phone;
        token = b.token;
        info = immutableCopyOf(b.info);
        order_type = b.order_type;
        plutus_data = b.plutus_data;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<DriverOrderMoneyGetReqV2> {
        public String id;
        public String phone;
        public String token;
        public List<LocationInfo> info;
        public GulfstreamOrderType order_type;
        public String plutus_data;

        public Builder() {
        }

        public Builder id(String v) { id = v; return this; }
        public Builder phone(String v) { phone = v; return this; }
        public Builder token(String v) { token = v; return this; }
        public Builder info(List<LocationInfo> v) { info = checkForNulls(v); return this; }
        public Builder order_type(GulfstreamOrderType v) { order_type = v; return this; }
        public Builder plutus_data(String v) { plutus_data = v; return this; }

        @Override
        public DriverOrderMoneyGetReqV2 build() {
            return new DriverOrderMoneyGetReqV2(this);
        }
    }
}
