package com.didi.sdk.business.core.modesettings.model;

import java.io.Serializable;
import java.util.List;

/** The cross-county order section of the listen-mode page. */
public class CountyOrder implements Serializable {
    public String title;
    public OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfo implements Serializable {
        public List<Switch> list;

        public List<Switch> getList() {
            return list;
        }
    }
}
