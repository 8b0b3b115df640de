package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/** The home page's remote switches. */
public final class HomeAbConfig {

    public static final String TOGGLE_NEW_MSG_CARD = "hh_home_new_msg_card";

    private static final HomeAbConfig INSTANCE = new HomeAbConfig();

    private HomeAbConfig() {
    }

    public static HomeAbConfig getInstance() {
        return INSTANCE;
    }

    /** The new style of the home message card (gradient background and button). */
    public boolean isNewMsgCardEnabled() {
        return Apollo.getToggle(TOGGLE_NEW_MSG_CARD).allow();
    }
}
