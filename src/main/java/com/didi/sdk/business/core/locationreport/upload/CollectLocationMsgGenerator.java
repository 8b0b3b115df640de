package com.didi.sdk.business.core.locationreport.upload;

import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.FilterOrderManager;
import com.didi.sdk.foundation.protobuf.CollectSvrCoordinateReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;

import okio.ByteString;

/**
 * Builds the push message of one coordinate report from the fix, the collected state and the
 * listening filter that matches the served order.
 */
public final class CollectLocationMsgGenerator {

    private CollectLocationMsgGenerator() {
    }

    /** Null when there is no fix or no collected state. */
    public static BinaryMsg generate(FilterOrderManager filterOrderManager, CollectInfo info,
                                     LocationHolder.LocationSnapshot location) {
        if (info == null || location == null) {
            return null;
        }
        CollectSvrCoordinateReq.Builder req = new CollectSvrCoordinateReq.Builder();
        req.lat = location.getLatitude();
        req.lng = location.getLongitude();
        req.coord_type = location.getLocationType();
        req.accuracy = location.getAccuracy();
        req.direction = location.getBearing();
        req.speed = location.getSpeed();
        req.loc_time = location.getTime() / 1000L;
        req.gps_source = info.gpsSource;
        req.biz_status = info.bizStatus;
        req.state = info.state;
        req.car_level = info.carLevel;
        req.order_status = info.orderStatus;
        req.track_id = info.trackId;
        req.is_billing = info.isBilling;
        req.plutus_data = info.plutus_data;
        FilterReportModelI model = filterOrderManager != null && info.mOrder != null
                ? filterOrderManager.findReportModel(info.mOrder) : null;
        if (model != null) {
            req.listen_status = model.getListenStatus();
            req.rt_status = model.getRtStatus();
            req.order_biz_type = model.getOrderBizType();
            req.filter_type = model.getFilterType();
        }
        return new BinaryMsg.Builder()
                .type(MsgType.kMsgTypeCollectSvrNoRspReq.getValue())
                .payload(ByteString.of(req.build().toByteArray()))
                .build();
    }
}
