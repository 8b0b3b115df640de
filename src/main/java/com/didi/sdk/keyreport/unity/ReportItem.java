package com.didi.sdk.keyreport.unity;

import java.io.Serializable;

/** A report item the driver picked: its kind (what it shows) and where on the map it was picked. */
public class ReportItem implements Serializable {
    public ShowInfo showInfo;
    public MapParameter mapParameter;

    /** What the item shows; report_type names the kind of road event. */
    public static class ShowInfo implements Serializable {
        public String report_type;
    }

    /** The picked position. */
    public static class MapParameter implements Serializable {
        public String latitude;
        public String longitude;
    }
}
