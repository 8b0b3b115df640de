package com.didi.sdk.business.core.home.api.model;

import java.io.Serializable;

/**
 * A calendar reminder for an order-boom period (gson model). Times are in seconds; registLimit is
 * the time the reminder fires.
 */
public class CalendarNoticeInfo implements Serializable {
    public String orderId;
    public String noticeTime;
    public String title;
    public String badg;
    public Long beginTime;
    public Long timeLength;
    public Long registLimit;

    public String getOrderId() {
        return orderId;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getTitle() {
        return title;
    }

    public String getBadg() {
        return badg;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public Long getTimeLength() {
        return timeLength;
    }

    public Long getRegistLimit() {
        return registLimit;
    }
}
