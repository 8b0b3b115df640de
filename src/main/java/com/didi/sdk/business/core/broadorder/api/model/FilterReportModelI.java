package com.didi.sdk.business.core.broadorder.api.model;

public interface FilterReportModelI {
    /**
     * Value 0 stays unreported; reset() uses ALLOW rather than this default.
     */
    int LISTEN_STATUS_DEFAULT = 0;//司机并未设置，初始值，不上报
    int LISTEN_STATUS_NO_ALLOW = 1;//不允许接单
    int LISTEN_STATUS_ALLOW = 2;//允许接单

    int BIZ_STATUS_1 = 1; // 扫街
    int BIZ_STATUS_2 = 2; // 长乘
    int BIZ_STATUS_3 = 3; // 代驾
    int BIZ_STATUS_4 = 4; // 接机
    int BIZ_STATUS_5 = 5; // 专车
    int BIZ_STATUS_6 = 6; // 新城际

    /**
     * Real-time status codes start at 1001, so they cannot be confused with the small listen or
     * business codes.
     */
    int RT_STATUS_CALL = 1001;//立即叫车
    int RT_STATUS_NO_LISTEN = 1002;//听单关闭
    int RT_STATUS_INSTANT = 1003;//听即时单
    int RT_STATUS_PREORDER = 1004;//听预约单

    FilterReportModelI setListenStatus(int listenStatus);

    FilterReportModelI setRtStatus(int rtStatus);

    FilterReportModelI setOrderBizType(int orderBizType);

    FilterReportModelI setCarpool(int carpool);

    FilterReportModelI setFilterType(int type);

    Integer getListenStatus();

    Integer getRtStatus();

    Integer getOrderBizType();

    Integer getCarpool();

    Integer getFilterType();

    FilterReportModelI reset();

}
