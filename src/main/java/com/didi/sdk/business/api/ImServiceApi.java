package com.didi.sdk.business.api;

/**
 * The chat with passengers: on when the app's "hh_im_enabled" switch is; an order's chat session
 * is the one with its IM passenger.
 */
public final class ImServiceApi {

    public static final String TOGGLE = "hh_im_enabled";
    private static final ImServiceApi INSTANCE = new ImServiceApi();

    private ImServiceApi() {
    }

    public static ImServiceApi getInstance() {
        return INSTANCE;
    }

    public boolean isImEnabled() {
        return ToggleService.getInstance().get(TOGGLE).isEnabled();
    }

    public long getSessionId(IMServiceProvider.OrderParams order) {
        return order == null ? 0 : order.imPassengerId();
    }
}
