package com.didi.security.wireless.apollo.json;

import com.didi.security.utils.ConfigUtils;
import com.didi.security.wireless.apollo.json.bean.ScanClassConfig;

/**
 * The security SDK's configs that come as remote-toggle parameters. The class scan of the repack checks reads toggle
 * {@link #SCAN_CLASS_TOGGLE}: its "filter" parameter lists the left-out class-name prefixes, comma separated (none
 * when the toggle is off).
 */
public final class ApolloConfigCenter {

    public static final String SCAN_CLASS_TOGGLE = "wsg_scan_class_config";

    private static final ApolloConfigCenter INSTANCE = new ApolloConfigCenter();

    private ApolloConfigCenter() {
    }

    public static ApolloConfigCenter getInstance() {
        return INSTANCE;
    }

    public ScanClassConfig getScanClassConfig() {
        String filter = ConfigUtils.getString(SCAN_CLASS_TOGGLE, "filter", "");
        java.util.List<String> prefixes = new java.util.ArrayList<>();
        for (String prefix : filter == null ? new String[0] : filter.split(",")) {
            if (!prefix.trim().isEmpty()) {
                prefixes.add(prefix.trim());
            }
        }
        return new ScanClassConfig(prefixes.toArray(new String[0]));
    }
}
