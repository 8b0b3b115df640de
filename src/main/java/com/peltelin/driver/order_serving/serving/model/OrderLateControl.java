package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Who is late at pick-up: times are server seconds; the driver is late after dLateTime, the
 * passenger after pLateTime. Each text pair gives the message before and after that moment.
 */
public class OrderLateControl implements Serializable {

    @SerializedName("current_time")
    public int currentTime;

    @SerializedName("d_arrived_time")
    public int dArrivedTime;

    @SerializedName("d_late_time")
    public int dLateTime;

    @SerializedName("p_late_time")
    public int pLateTime;

    @SerializedName("d_late_text")
    public LateText dLateText;

    @SerializedName("d_no_late_text")
    public LateText dNoLateText;

    @SerializedName("psg_late_text")
    public LateText psgLateText;

    @SerializedName("psg_no_late_text")
    public LateText psgNoLateText;

    public static class LateText implements Serializable {

        @SerializedName("message")
        public String message;

        @SerializedName("time_hint")
        public String timeHint;

        @Override
        public String toString() {
            return "LateText{message=" + message + ", timeHint=" + timeHint + '}';
        }
    }

    @Override
    public String toString() {
        return "OrderLateControl{currentTime=" + currentTime + ", dArrivedTime=" + dArrivedTime
                + ", dLateTime=" + dLateTime + ", pLateTime=" + pLateTime + '}';
    }
}
