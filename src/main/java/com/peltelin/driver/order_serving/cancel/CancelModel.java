package com.peltelin.driver.order_serving.cancel;

/** The driver's cancel of one order and whether the server took it. */
public class CancelModel {
    public String oid;
    public String travelId;
    public boolean isSuccess;
}
