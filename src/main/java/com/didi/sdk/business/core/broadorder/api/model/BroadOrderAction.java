package com.didi.sdk.business.core.broadorder.api.model;

import com.didi.sdk.business.api.ContextHolder;

public class BroadOrderAction {

    /**
     * Read once at class initialization, so ContextHolder must already hold a context before this
     * class is first touched; prefixing with the package name keeps the action distinct per app.
     */
    public static final String ACTION_STRIVE_SUCCESS = ContextHolder.getContext().getPackageName() + ".action_strive_success";

    public static final String ACTION_SERIAL_VIEW_SHOW = "action_serial_view_show";
    public static final String PARAM_SERIAL_BROAD_ORDER = "param_serial_broad_order";
    public static final String ACTION_SERIAL_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";
    public static final String PARAM_SERIAL_STRIVE_OID = "param_serial_strive_oid";

}
