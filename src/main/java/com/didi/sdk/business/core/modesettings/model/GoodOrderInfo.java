package com.didi.sdk.business.core.modesettings.model;

import java.io.Serializable;
import java.util.List;

/** The good-order section of the listen-mode page. */
public class GoodOrderInfo implements Serializable {
    public String title;
    public List<Switch> items;
    public List<Good> goods;

    public List<Switch> getItems() {
        return items;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public static class Good implements Serializable {
        public String title;
        public String desc;
    }
}
