package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Whether the trip-end page offers cancel and close buttons. */
public class TripEndCancelControlDetail implements Serializable {

    @SerializedName("can_cancel")
    public int canCancel;

    @SerializedName("has_close_button")
    public int hasCloseButton;
}
