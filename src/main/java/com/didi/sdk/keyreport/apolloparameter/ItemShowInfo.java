package com.didi.sdk.keyreport.apolloparameter;

import java.io.Serializable;

/** The report items that the remote config lets the report pages show. */
public class ItemShowInfo implements Serializable {

    /** One reportable event kind: its type id, label and icon. */
    public static class EventItemInfo implements Serializable {
        public String type;
        public String name;
        public String icon;
    }
}
