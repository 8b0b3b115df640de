package com.didi.map.sdk.assistant.net;

/** What every voice-assistant request tells the server: page, driver, order, place and product. */
public class CommonParam {
    public String curPage;
    public String driverId;
    public String driverPhone;
    public String driverToken;
    public String orderId;
    public double driverLocLat;
    public double driverLocLng;
    public String productid;
    public String accKey;
    public String requesterType;
}
