package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One order of the ended trip; status as in CommonNOrderInfo (7, 11, 12 canceled or closed). */
public class TripEndOrderInfo implements Serializable {

    @SerializedName("oid")
    public String oid;

    @SerializedName("status")
    public int status;
}
