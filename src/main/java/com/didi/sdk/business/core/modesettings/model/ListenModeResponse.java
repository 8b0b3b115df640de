package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.io.Serializable;

/** The listen-mode settings page. */
public class ListenModeResponse extends BaseNetResponse {
    public Data data;

    public static class Data implements Serializable {
        public DispatchOrder dispatchOrder;
        public FiterOrder fiterOrder;
        public GoodOrderInfo goodOrder;
        public RealOrder realOrder;
        public CountyOrder countyOrder;
    }

    public static class RealOrder implements Serializable {
        public String title;
        public RealItems items;
    }
}
