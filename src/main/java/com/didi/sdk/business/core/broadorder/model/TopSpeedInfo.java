package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/** The top-speed order that a serving page was opened for (an extra of its intent). */
public class TopSpeedInfo implements Serializable {
    public static final String EXTRA = "top_speed_info";

    public String oid;
    public String playTxt;
}
