package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Pay push to the driver (server downlink): the order paid, its pay status (1 paid) and the pay
 * type text to show.
 */
public final class DriverMsgPayReq extends Message {
    public static final String DEFAULT_OID = "";
    public static final Integer DEFAULT_PAY_STATUS = 0;
    public static final String DEFAULT_PAY_TYPE_TXT = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer pay_status;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String pay_type_txt;

    public DriverMsgPayReq(String oid, Integer pay_status, String pay_type_txt) {
        this.oid = oid;
        this.pay_status = pay_status;
        this.pay_type_txt = pay_type_txt;
    }

    private DriverMsgPayReq(Builder builder) {
        this(builder.oid, builder.pay_status, builder.pay_type_txt);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DriverMsgPayReq)) {
            return false;
        }
        DriverMsgPayReq o = (DriverMsgPayReq) other;
        return equals(oid, o.oid) && equals(pay_status, o.pay_status) && equals(pay_type_txt, o.pay_type_txt);
    }

    @Override
    public int hashCode() {
        int result = oid != null ? oid.hashCode() : 0;
        result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
        return result * 37 + (pay_type_txt != null ? pay_type_txt.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;
        public Integer pay_status;
        public String pay_type_txt;

        public Builder() {
        }

        public Builder oid(String oid) { this.oid = oid; return this; }

        public Builder pay_status(Integer pay_status) { this.pay_status = pay_status; return this; }

        public Builder pay_type_txt(String pay_type_txt) { this.pay_type_txt = pay_type_txt; return this; }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
