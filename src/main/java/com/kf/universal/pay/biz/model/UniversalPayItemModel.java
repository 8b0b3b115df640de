package com.kf.universal.pay.biz.model;

import java.io.Serializable;

/** One pay channel the cashier offers: its id, name, logo and whether it is chosen (1). */
public class UniversalPayItemModel implements Serializable {
    public int id;
    public String name;
    public String iconURL;
    public int selectStatus;

    /** The item's state for tracking: 1 when it is chosen. */
    public int getState() {
        return selectStatus;
    }
}
