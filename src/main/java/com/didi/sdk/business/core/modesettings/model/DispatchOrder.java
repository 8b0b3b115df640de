package com.didi.sdk.business.core.modesettings.model;

import java.io.Serializable;
import java.util.List;

/** The dispatch-order section of the listen-mode page. */
public class DispatchOrder implements Serializable {
    public String groupTitle;
    public CardInfo cardInfo;
    public SettingItems settingItems;

    public static class CardInfo implements Serializable {
        public String title;
        public String desc;
        public String url;
    }

    public static class SettingItems implements Serializable {
        public List<Switch> buttonList;
    }
}
