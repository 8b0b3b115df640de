package com.didi.sdk.business.core.modesettings.model;

import java.io.Serializable;
import java.util.List;

/** The order-filter section of the listen-mode page. */
public class FiterOrder implements Serializable {
    public String title;
    public SettingItems settingItems;

    public static class SettingItems implements Serializable {
        public List<Switch> buttonList;
        public TrafficControl trafficControl;
    }

    /** The plate-restriction setting. */
    public static class TrafficControl implements Serializable {
        public String title;
        public String desc;
        public String url;
        public int status;
    }
}
