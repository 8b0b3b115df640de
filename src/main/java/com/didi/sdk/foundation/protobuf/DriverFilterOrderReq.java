package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Arrays;

import okio.ByteString;

/**
 * Tells the dispatch server that the driver's app dropped a broadcast order (payload of a BinaryMsg of type
 * kDispatchMessageTypeDriverFilterOrderReq): the driver's ticket, the order's push token and the last filter.
 */
public final class DriverFilterOrderReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String push_token;
    @ProtoField(tag = 4)
    public final LastFilter lastFilter;

    private DriverFilterOrderReq(Builder builder) {
        phone = builder.phone;
        token = builder.token;
        push_token = builder.push_token;
        lastFilter = builder.lastFilter;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DriverFilterOrderReq)) {
            return false;
        }
        DriverFilterOrderReq o = (DriverFilterOrderReq) other;
        return equals(phone, o.phone) && equals(token, o.token) && equals(push_token, o.push_token)
                && equals(lastFilter, o.lastFilter);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{phone, token, push_token, lastFilter});
    }

    public static final class Builder extends Message.Builder<DriverFilterOrderReq> {
        public String phone;
        public String token;
        public String push_token;
        public LastFilter lastFilter;

        public Builder phone(String phone) { this.phone = phone; return this; }

        public Builder token(String token) { this.token = token; return this; }

        public Builder push_token(String push_token) { this.push_token = push_token; return this; }

        public Builder lastFilter(LastFilter lastFilter) { this.lastFilter = lastFilter; return this; }

        @Override
        public DriverFilterOrderReq build() {
            return new DriverFilterOrderReq(this);
        }
    }

    /** The filtered order: why (filter_type), how it was broadcast and the page the driver was on. */
    public static final class LastFilter extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String order_id;
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer filter_type;
        @ProtoField(tag = 3, type = Message.Datatype.INT32)
        public final Integer broadcast_type;
        @ProtoField(tag = 4, type = Message.Datatype.INT32)
        public final Integer history_num;
        @ProtoField(tag = 5, type = Message.Datatype.STRING)
        public final String current_page;
        @ProtoField(tag = 6, type = Message.Datatype.BYTES)
        public final ByteString send_info;

        private LastFilter(Builder builder) {
            order_id = builder.order_id;
            filter_type = builder.filter_type;
            broadcast_type = builder.broadcast_type;
            history_num = builder.history_num;
            current_page = builder.current_page;
            send_info = builder.send_info;
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LastFilter)) {
                return false;
            }
            LastFilter o = (LastFilter) other;
            return equals(order_id, o.order_id) && equals(filter_type, o.filter_type)
                    && equals(broadcast_type, o.broadcast_type) && equals(history_num, o.history_num)
                    && equals(current_page, o.current_page) && equals(send_info, o.send_info);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{order_id, filter_type, broadcast_type, history_num, current_page, send_info});
        }

        public static final class Builder extends Message.Builder<LastFilter> {
            public String order_id;
            public Integer filter_type;
            public Integer broadcast_type;
            public Integer history_num;
            public String current_page;
            public ByteString send_info;

            public Builder order_id(String order_id) { this.order_id = order_id; return this; }

            public Builder filter_type(Integer filter_type) { this.filter_type = filter_type; return this; }

            public Builder broadcast_type(Integer broadcast_type) { this.broadcast_type = broadcast_type; return this; }

            public Builder history_num(Integer history_num) { this.history_num = history_num; return this; }

            public Builder current_page(String current_page) { this.current_page = current_page; return this; }

            public Builder send_info(ByteString send_info) { this.send_info = send_info; return this; }

            @Override
            public LastFilter build() {
                return new LastFilter(this);
            }
        }
    }
}
