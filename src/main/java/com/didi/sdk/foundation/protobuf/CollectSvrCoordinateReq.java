package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One periodic coordinate report (push message kMsgTypeCollectSvrNoRspReq): the driver's position,
 * business and listening state, and the billing points of the order being served.
 */
public final class CollectSvrCoordinateReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double lat;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double lng;
    /** Coordinate system code of lat/lng (LocationHolder: 1 BD-09, 2 GCJ-02, 4 WGS-84). */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer coord_type;
    @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
    public final Float accuracy;
    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float direction;
    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float speed;
    /** Fix time, seconds since the epoch. */
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long loc_time;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer gps_source;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer biz_status;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer state;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String car_level;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer order_status;
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public final String track_id;
    @ProtoField(tag = 14, type = Message.Datatype.BOOL)
    public final Boolean is_billing;
    @ProtoField(tag = 15)
    public final DriverOrderMoneyGetReqV2 plutus_data;
    @ProtoField(tag = 16, type = Message.Datatype.INT32)
    public final Integer listen_status;
    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public final Integer rt_status;
    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer order_biz_type;
    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public final Integer filter_type;

    private CollectSvrCoordinateReq(Builder b) {
        lat = b.lat;
        lng = b.lng;
        coord_type = b.coord_type;
        accuracy = b.accuracy;
        direction = b.direction;
        speed = b.speed;
        loc_time = b.loc_time;
        gps_source = b.gps_source;
        biz_status = b.biz_status;
        state = b.state;
        car_level = b.car_level;
        order_status = b.order_status;
        track_id = b.track_id;
        is_billing = b.is_billing;
        plutus_data = b.plutus_data;
        listen_status = b.listen_status;
        rt_status = b.rt_status;
        order_biz_type = b.order_biz_type;
        filter_type = b.filter_type;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<CollectSvrCoordinateReq> {
        public Double lat;
        public Double lng;
        public Integer coord_type;
        public Float accuracy;
        public Float direction;
        public Float speed;
        public Long loc_time;
        public Integer gps_source;
        public Integer biz_status;
        public Integer state;
        public String car_level;
        public Integer order_status;
        public String track_id;
        public Boolean is_billing;
        public DriverOrderMoneyGetReqV2 plutus_data;
        public Integer listen_status;
        public Integer rt_status;
        public Integer order_biz_type;
        public Integer filter_type;

        public Builder lat(Double v) { lat = v; return this; }
        public Builder lng(Double v) { lng = v; return this; }
        public Builder coord_type(Integer v) { coord_type = v; return this; }
        public Builder accuracy(Float v) { accuracy = v; return this; }
        public Builder direction(Float v) { direction = v; return this; }
        public Builder speed(Float v) { speed = v; return this; }
        public Builder loc_time(Long v) { loc_time = v; return this; }
        public Builder gps_source(Integer v) { gps_source = v; return this; }
        public Builder biz_status(Integer v) { biz_status = v; return this; }
        public Builder state(Integer v) { state = v; return this; }
        public Builder car_level(String v) { car_level = v; return this; }
        public Builder order_status(Integer v) { order_status = v; return this; }
        public Builder track_id(String v) { track_id = v; return this; }
        public Builder is_billing(Boolean v) { is_billing = v; return this; }
        public Builder plutus_data(DriverOrderMoneyGetReqV2 v) { plutus_data = v; return this; }
        public Builder listen_status(Integer v) { listen_status = v; return this; }
        public Builder rt_status(Integer v) { rt_status = v; return this; }
        public Builder order_biz_type(Integer v) { order_biz_type = v; return this; }
        public Builder filter_type(Integer v) { filter_type = v; return this; }

        @Override
        public CollectSvrCoordinateReq build() {
            return new CollectSvrCoordinateReq(this);
        }
    }
}
