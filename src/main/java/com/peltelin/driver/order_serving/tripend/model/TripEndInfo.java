package com.peltelin.driver.order_serving.tripend.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndCancelControlDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;
import com.peltelin.driver.util.TextUtil;

import ev.CollectionUtil;

/**
 * Holds the ids and server detail for the trip-end page; every getter tolerates a missing detail.
 */
public class TripEndInfo {
    public String orderId;
    public String travelId;
    public TripEndDetail tripEndDetail;

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public final boolean hasTripEndDetail() {
        return tripEndDetail != null;
    }

    public String getOrderId() {
        return orderId;
    }

    public TripEndDetail getTripEndDetail() {
        return tripEndDetail;
    }

    public void setTripEndDetail(TripEndDetail tripEndDetail) {
        this.tripEndDetail = tripEndDetail;
    }

    public TripEndDetail getDetail() { return tripEndDetail; }

    public void setDetail(TripEndDetail detail) { tripEndDetail = detail; }

    /**
     * Null when the detail, its soter detail or the voice is missing.
     */
    public SoterDetail.Voice getVoice() {
        return (tripEndDetail != null && tripEndDetail.soterDetail != null) ? tripEndDetail.soterDetail.voice : null;
    }

    public SoterDetail.Face getFace() {
        return (tripEndDetail != null && tripEndDetail.soterDetail != null) ? tripEndDetail.soterDetail.face : null;
    }

    public boolean hasFace() {
        return tripEndDetail != null && tripEndDetail.soterDetail != null && tripEndDetail.soterDetail.face != null;
    }

    /**
     * False for a missing detail, an empty order list or an empty id; otherwise matches by exact
     * equality against each order's oid.
     */
    public boolean containsOrder(String orderId) {
        if(tripEndDetail == null || CollectionUtil.isEmpty(tripEndDetail.getOrderInfos())
                || TextUtil.isEmpty(orderId)) {
            return false;
        }
        for(TripEndOrderInfo order : tripEndDetail.getOrderInfos()) {
            if(orderId.equals(order.oid)) {
                return true;
            }
        }
        return false;
    }

    public String getTravelId() {
        return travelId;
    }

    /**
     * Never null; without a stored control detail a new default object is returned on each call,
     * so changes to it are not kept.
     */
    @NonNull
    public TripEndCancelControlDetail getControlDetail() {
        return hasTripEndDetail() && tripEndDetail.controlDetail != null ? tripEndDetail.controlDetail : new TripEndCancelControlDetail();
    }

    @Nullable
    public String getPageTitle() {
        return hasTripEndDetail() ? tripEndDetail.pageTitle : null;
    }

    /**
     * Gives -1 when there is no detail or its status is not valid.
     */
    public int getStatus() {
        return tripEndDetail != null && tripEndDetail.isStatusValid() ? tripEndDetail.status : -1;
    }
    /** The entry of this order in the trip-end detail's order list, or null. */
    @Nullable
    public TripEndOrderInfo getOrderInfo() {
        if (tripEndDetail == null || CollectionUtil.isEmpty(tripEndDetail.getOrderInfos()) || TextUtil.isEmpty(orderId)) {
            return null;
        }
        for (TripEndOrderInfo order : tripEndDetail.getOrderInfos()) {
            if (orderId.equals(order.oid)) {
                return order;
            }
        }
        return null;
    }

    /** The number the driver sees for the order: its id. */
    public String getOrderNo() {
        return orderId;
    }

    /** The order's type as the serving cache knows it; -1 once the order has left it. */
    public int getOrderType() {
        com.peltelin.driver.order_serving.serving.model.NOrderInfo order =
                com.peltelin.driver.order_serving.serving.ordercache.OrderCache.getInstance().getOrder(orderId);
        return order != null ? order.getOrderType() : -1;
    }
}
