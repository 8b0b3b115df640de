package com.didi.sdk.business.core.broadorder.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterReportModel implements FilterReportModelI {

    /**
     * The initializer value 3 never survives construction, because create() runs reset(), which
     * sets LISTEN_STATUS_ALLOW (2).
     */
    public Integer mListenStatus = 3;
    /**
     * Boxed so that null can mean the value was never set since the last reset.
     */
    public Integer mRtStatus;
    public Integer mOrderBizType;
    public Integer mCarpool;
    public int mFilterType = FilterType.NO_CONFLICT;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int NO_CONFLICT = 0;//无冲突
        int TOP_ACTIVITY_CONFLICT = 1; //在接单页面，但是不是广播矩形页面，强弹矩形
        int LISTEN_MODE_SETTING_CONFLICT = 2;//处于听单设置滚轮页面
        int END_OFF_INTERVENTION_DIALOG_CONFLICT = 3;//结束强制干预
        int HAS_ACTIVE_ORDER_CONFLICT = 4;//有活动订单
        int ONE_ALARM_CONFLICT = 5;//一口价报警页面，直接告知页面冲突
        int TOP_ACTIVITY_DISPATCHING_ORDER_CONFLICT = 6;//在派单接单页，不是加价页、不是广播抢单页
        int HAS_SERVING_ORDER_CONFLICT = 7;//有服务中订单
        int PHONE_IS_CALLING_CONFLICT = 8;//电话忙
        int MANUAL_SET_CONFLICT = 9;//是否手动设置过听单模式

    }

    /**
     * Closed so every instance starts from reset() via create().
     */
    private FilterReportModel() {

    }

    /**
     * Resets the given model in place and returns that same instance; a null argument throws.
     */
    public static FilterReportModelI reset(FilterReportModelI mFilterReportModel) {
        return mFilterReportModel.reset();
    }


    /**
     * New model with every field at its reset default.
     */
    public static FilterReportModelI create() {
        return new FilterReportModel().reset();
    }

    @Override
    public Integer getFilterType() {
        return mFilterType;
    }

    @Override
    public Integer getCarpool() {
        return mCarpool;
    }

    @Override
    public FilterReportModelI setListenStatus(int listenStatus) {
        this.mListenStatus = listenStatus;
        return this;
    }

    /**
     * Expects one of the FilterType constants; the annotation is source-only, so nothing checks it
     * at run time.
     */
    @Override
    public FilterReportModelI setFilterType(@FilterType int filterType) {
        this.mFilterType = filterType;
        return this;
    }

    @Override
    public FilterReportModelI setRtStatus(int rtStatus) {
        this.mRtStatus = rtStatus;
        return this;
    }

    @Override
    public FilterReportModelI setOrderBizType(int orderBizType) {
        this.mOrderBizType = orderBizType;
        return this;
    }

    @Override
    public FilterReportModelI setCarpool(int carpool) {
        this.mCarpool = carpool;
        return this;
    }

    @Override
    public Integer getListenStatus() {
        return mListenStatus;
    }

    @Override
    public Integer getRtStatus() {
        return mRtStatus;
    }

    @Override
    public Integer getOrderBizType() {
        return mOrderBizType;
    }

    /**
     * Restores defaults: listening allowed, no conflict, and the optional Integer fields back to
     * null, meaning unset.
     */
    @Override
    public FilterReportModelI reset() {
        mListenStatus = LISTEN_STATUS_ALLOW;
        mRtStatus = null;
        mOrderBizType = null;
        mCarpool = null;
        mFilterType = FilterType.NO_CONFLICT;
        return this;
    }

}
