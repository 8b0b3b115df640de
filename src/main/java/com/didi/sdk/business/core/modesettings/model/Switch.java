package com.didi.sdk.business.core.modesettings.model;

import java.io.Serializable;

/** One on/off setting of the listen-mode page. */
public class Switch implements Serializable {
    public String key;
    public String title;
    public String desc;
    /** 1 on, 0 off. */
    public int status;

    public boolean isOn() {
        return status == 1;
    }
}
