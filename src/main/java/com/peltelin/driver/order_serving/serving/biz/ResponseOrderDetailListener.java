package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

import collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ResponseOrderDetailListener<T> implements NetRequestCallback<OrderDetailResponse> {

    public String orderId;

    public String travelId;

    //最大重试次数
    public final int maxRetries;
    //已经重试次数
    public int retryTimes = 0;

    /**
     * 不设置retryCount，默认会一直重试处理
     *
     * @param orderId
     * @param travelId
     */
    public ResponseOrderDetailListener(String orderId, String travelId) {
        this.orderId = orderId;
        this.travelId = travelId;
        // -1 means no limit: onReceiveError reissues the request after every failure and never
        // reaches onDetailError.
        this.maxRetries = -1;
    }

    /**
     * 一般情况下不设置,默认会一直重试下去
     *
     * @param orderId
     * @param travelId
     * @param maxRetries 当maxRetries == -1 或者 重试次数 <= maxRetries 则重新发起请求；否则走fail出去
     */
    public ResponseOrderDetailListener(String orderId, String travelId, int maxRetries) {
        this.orderId = orderId;
        this.travelId = travelId;
        // With maxRetries = 2 the first two errors retry and the third calls onDetailError; 0
        // fails on the first error.
        this.maxRetries = maxRetries;
    }

    @Override
    public void onReceiveResponse(String tag, OrderDetailResponse response) {
        String errno = "";
        if (response != null) {
            errno = String.valueOf(response.errno);
        }
        // Tracked before the null check, so a null response is logged with an empty errno.
        trackOrderDetail(errno, orderId);
        if (null != response) {
            //成功
            if (response.errno == 0) {
                //多单切割处理
                if (response.mCurOrder != null && response.mCurOrder.hasMultipleOrders()) {
                    // The first split order replaces mCurOrder, so onDetailReceived sees one order
                    // while the cache holds all of them.
                    ArrayList<NOrderInfo> orderList = response.mCurOrder.splitOrders();
                    // 保存到缓存
                    OrderCache.getInstance().saveOrders(orderList);
                    // An empty split leaves mCurOrder as the combined order.
                    if (!CollectionUtils.isEmpty(orderList)) {
                        response.mCurOrder = orderList.get(0);
                    }
                } else {
                    //订单号为空时，用请求的订单号补上
                    if (response.mCurOrder != null && StringUtils.isBlank(response.mCurOrder.mOrderId)) {
                        // Fills a blank id with the requested one so later lookups by order id
                        // still match.
                        response.mCurOrder.mOrderId = orderId;
                    }
                }
                //消息
            } else {
                if (!StringUtils.isBlank(response.errmsg)) {
                    ToastUtil.showShort(response.errmsg);
                }

            }
        }
        // Always called, even for a null response or a nonzero errno, so overrides must check
        // both.
        onDetailReceived(response);

    }

    /**
     * 埋点
     */
    public final void trackOrderDetail(String errno, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // errno goes in as the event value; the order id travels in the attribute map.
        BusinessTrackerHub.getInstance().trackEvent("dOrderDetail", errno, map);
    }

    public void onDetailReceived(OrderDetailResponse response) {

    }


    @Override
    public void onReceiveError(String tag, BaseNetResponse error) {
        // Counted before the check, so retryTimes is the number of failures so far, including this
        // one.
        retryTimes++;
        if ((maxRetries == -1) || (retryTimes <= maxRetries)) {
            // Reuses this listener, so retryTimes carries over from one attempt to the next.
            new RequestHttpBiz().requestOrderDetail(orderId, travelId, this);
        } else {
            //埋点使用
            String errno = "";
            if (error != null) {
                errno = String.valueOf(error.errno);
            }
            trackOrderDetail(errno, orderId);
            onDetailError(error);
        }
    }

    public void onDetailError(BaseNetResponse error) {

    }
}
