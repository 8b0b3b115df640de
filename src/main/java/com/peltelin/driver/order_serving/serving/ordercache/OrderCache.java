package com.peltelin.driver.order_serving.serving.ordercache;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 订单缓存类
 */
public final class OrderCache {
    public final ConcurrentHashMap<String, NOrderInfo> orderMap = new ConcurrentHashMap<>();
    /**
     * Only setCurrentOrder and getCurrentOrder hold this lock; other methods read and write
     * currentOrder without it.
     */
    public final Object lock = new Object();
    public NOrderInfo currentOrder = null;

    /**
     * Holder idiom: INSTANCE is created on first use of the holder class, with thread-safe
     * initialization done by the JVM.
     */
    public static class SingletonHolder {
        public static final OrderCache INSTANCE = new OrderCache();

        private SingletonHolder() {
        }

        public static OrderCache getInstance() {
            return INSTANCE;
        }
    }

    private OrderCache() {
    }

    public static OrderCache getInstance() {
        return OrderCache.SingletonHolder.getInstance();
    }

    public void setCurrentOrder(NOrderInfo currentOrder) {
        synchronized (this.lock) {
            this.currentOrder = currentOrder;
        }
    }

    public void updateOrder(NOrderInfo newOrder) {
        // An order without an id is dropped, so no entry is ever keyed by an empty id.
        if (this.isValidOrder(newOrder)) {
            String orderID = newOrder.mOrderId;
            NOrderInfo oldOrder = this.orderMap.get(orderID);
            // keep the locally stored data of the cached order
            if (!this.isInvalidOrder(oldOrder)) {
                // The server copy carries no local data, so the cached mLocalOrderData, such as
                // plusData, is kept across updates.
                newOrder.mLocalOrderData = oldOrder.mLocalOrderData;
            }

            // Keeps currentOrder pointing at the same object as the map entry, so later writes
            // through the map reach it too.
            if (this.currentOrder != null && newOrder.mOrderId.equals(this.currentOrder.mOrderId)) {
                this.currentOrder = newOrder;
            }

            this.orderMap.put(orderID, newOrder);
        }
    }

    public String findRunningOrderId() {
        // the first valid order that is in progress is returned
        Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
        NOrderInfo order;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            order = iterator.next();
        } while (this.isInvalidOrder(order) || !order.isInProgress());
        return order.mOrderId;
    }

    public void setRecordInfo(String orderId, RecordInfo recordInfo) {
        NOrderInfo order = this.getOrder(orderId);
        if (!this.isInvalidOrder(order)) {
            order.mRecordInfo = recordInfo;
            AudioRecordServingCacheManager.INSTANCE.updateRecordCache(orderId, order);
        }
    }

    /** Adds or updates each order of the list (the split orders of one travel); the others stay. */
    public void saveOrders(List<NOrderInfo> orderList) {
        if (orderList == null) {
            return;
        }
        for (NOrderInfo orderInfo : orderList) {
            if (!this.isInvalidOrder(orderInfo)) {
                this.updateOrder(orderInfo);
            }
        }
    }

    public void refreshOrders(ArrayList<NOrderInfo> orderList) {
        // The map is cleared even when orderList is null or empty, so passing null empties the
        // cache.
        this.clearOrders();
        if (orderList != null && !orderList.isEmpty()) {
            Iterator<NOrderInfo> iterator = orderList.iterator();
            while(iterator.hasNext()) {
                NOrderInfo orderInfo = iterator.next();
                if (!this.isInvalidOrder(orderInfo)) {
                    this.updateOrder(orderInfo);
                }
            }
            // Called with the whole list, including entries skipped above for having no id.
            AudioRecordServingCacheManager.INSTANCE.refreshRecordCache(orderList);
        }
    }

    public void setLateControl(String orderID, OrderLateControl control) {
        NOrderInfo order = this.getOrder(orderID);
        if (!this.isInvalidOrder(order)) {
            order.lateControl = control;
        }
    }

    public boolean hasSpecialOrder() {
        if (!this.hasOrders()) {
            return false;
        }
        // Map values are never null, since ConcurrentHashMap rejects null values.
        for (NOrderInfo order : this.orderMap.values()) {
            if (order.isSpecial()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike updateOrder, this replaces any cached entry without carrying over mLocalOrderData.
     */
    public void addOrder(NOrderInfo newOrder) {
        if (!this.isInvalidOrder(newOrder)) {
            this.orderMap.put(newOrder.mOrderId, newOrder);
        }
    }

    /**
     * currentOrder may not be in the map after refreshOrders, so it is cleared separately.
     */
    public void clearGeneralIntercept() {
        if (this.currentOrder != null) {
            this.currentOrder.generalInterceptData = null;
        }

        Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
        while(iterator.hasNext()) {
            NOrderInfo order = iterator.next();
            if (order != null) {
                order.generalInterceptData = null;
            }
        }
    }

    public String getOrderDescription(String oid) {
        NOrderInfo order = this.getOrder(oid);
        // Returns an empty string, not null, when the order is not cached.
        return order != null ? order.getDescription() : "";
    }

    public ArrayList<NOrderInfo> getRunningOrders() {
        Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
        ArrayList<NOrderInfo> runningOrders = new ArrayList<>();

        NOrderInfo order;
        while(iterator.hasNext()) {
            order = iterator.next();
            if (!this.isInvalidOrder(order) && order.isInProgress()) {
                runningOrders.add(order);
            }
        }

        return runningOrders;
    }

    public boolean isSameSerialAsCurrent(String oid) {
        if (this.currentOrder != null && !StringUtil.isEmpty(oid)) {
            return StringUtil.isSameString(this.currentOrder.serialOid, oid);
        }
        return false;
    }

    public void setSerialOid(String oid, String serialOid) {
        NOrderInfo order = this.getOrder(oid);
        if (!this.isInvalidOrder(order)) {
            order.serialOid = serialOid;
        }
    }

    public boolean hasOrders() {
        return !this.orderMap.isEmpty();
    }

    public boolean hasSerialOid(String oid) {
        NOrderInfo order = this.getOrder(oid);
        return !this.isInvalidOrder(order) && !StringUtil.isEmpty(order.serialOid);
    }

    public int countOrdersByTravel(String travelID) {
        return this.getOrdersByTravel(travelID).size();
    }

    public final boolean isValidOrder(NOrderInfo orderInfo) {
        return !this.isInvalidOrder(orderInfo);
    }

    /**
     * Returns some valid order whose getOrderKey differs from orderID; with several candidates,
     * which one comes back depends on map iteration order.
     */
    public NOrderInfo findOtherOrder(String orderID) {
        if (StringUtil.isEmpty(orderID)) {
            return null;
        } else {
            Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
            while (true) {
                NOrderInfo order;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return null;
                        }
                        order = iterator.next();
                    } while (this.isInvalidOrder(order));
                } while (orderID.equals(order.getOrderKey()));
                return order;
            }
        }
    }

    public void clearOrders() {
        this.orderMap.clear();
    }

    /**
     * Keeps orders on the same travel that are relevant, whatever their progress; empty travelID
     * gives an empty list.
     */
    public ArrayList<NOrderInfo> getOrdersByTravel(String travelID) {
        ArrayList<NOrderInfo> orders = new ArrayList<>();
        if (StringUtil.isEmpty(travelID)) {
            return orders;
        }
        Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
        while (true) {
            NOrderInfo order;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return orders;
                    }
                    order = iterator.next();
                } while (order == null);
            } while (!order.isSameTravel(travelID));
            if (order.isRelevant()) {
                orders.add(order);
            }
        }
    }

    public String getPlusData(String oid) {
        // Assumes mLocalOrderData is non-null for every cached order with an id.
        AppLogger.getInstance().info("获取计费plusData——开始");
        NOrderInfo order = this.getOrder(oid);
        if (!this.isInvalidOrder(order)) {
            AppLogger.getInstance().info("计费plusData：" + order.mLocalOrderData.mPlusData);
            return order.mLocalOrderData.mPlusData;
        } else {
            return null;
        }
    }

    public boolean hasActiveOrderForTravel(String travelID) {
        if (StringUtil.isEmpty(travelID)) {
            return false;
        } else {
            Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
            NOrderInfo order;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                    order = iterator.next();
                } while (order == null);
            } while (!order.isSameTravel(travelID) || !order.isInProgress());

            return true;
        }
    }

    /**
     * Null and empty id count as invalid; this is the one test every lookup here uses.
     */
    public final boolean isInvalidOrder(@Nullable NOrderInfo orderInfo) {
        return orderInfo == null || StringUtil.isEmpty(orderInfo.mOrderId);
    }

    public void setPlusData(String oid, String plutusData) {
        NOrderInfo order = this.getOrder(oid);
        if (!this.isInvalidOrder(order)) {
            order.mLocalOrderData.mPlusData = plutusData;
        }
    }

    public boolean containsOrder(String orderId) {
        return orderId != null && this.orderMap.containsKey(orderId);
    }

    public String getSerialOrderId(String orderId) {
        NOrderInfo order = this.getOrder(orderId);
        return this.isInvalidOrder(order) ? null : order.serialOid;
    }

    public NOrderInfo getCurrentRunningOrder() {
        return this.currentOrder != null && this.currentOrder.isInProgress() ? this.currentOrder : null;
    }

    public void setOrderStatus(String oid, int status) {
        NOrderInfo order = this.getOrder(oid);
        if (!this.isInvalidOrder(order)) {
            order.mStatus = status;
            AudioRecordServingCacheManager.INSTANCE.updateRecordCache(oid, order);
        }
    }

    /**
     * Ids are joined with commas and the trailing comma is removed, e.g. orders "a" and "b" give
     * "a,b" in iteration order.
     */
    public String getOrderIdsByTravel(String travelId) {
        StringBuilder sb = new StringBuilder();
        if (StringUtil.isEmpty(travelId)) {
            return sb.toString();
        }
        Iterator<NOrderInfo> iterator = this.orderMap.values().iterator();
        while (true) {
            NOrderInfo order;
            do {
                if (!iterator.hasNext()) {
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
                order = iterator.next();
            } while (order == null);
            if (order.isSameTravel(travelId)) {
                sb.append(order.mOrderId).append(",");
            }
        }
    }

    @Nullable
    public NOrderInfo getOrder(String orderId) {
        // ConcurrentHashMap.get throws on a null key, so empty and null ids are screened first.
        return TextUtils.isEmpty(orderId) ? null : this.orderMap.get(orderId);
    }

    /** Trip recording is off when the driver turned it off in the serving settings. */
    public boolean isRecordDisabled() {
        return !settings.ServingSettings.getInstance().isRecordEnabled();
    }

    public NOrderInfo getCurrentOrder() {
        synchronized (this.lock) {
            return this.currentOrder;
        }
    }

    public void removeOrder(String orderId, boolean isFinishedDel) {
        if (!StringUtil.isEmpty(orderId)) {
            this.orderMap.remove(orderId);
            ServingUtil.notifyOrderDeleted(orderId);
            // Only an order removed without being finished has its recording cancelled.
            if (!isFinishedDel) {
                AudioRecordServingCacheManager.INSTANCE.cancelRecord(orderId, 0L, false);
            }
        }
    }
}
