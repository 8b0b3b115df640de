package com.didi.sdk.business.api;

/** Records that the driver grabbed an order (the app log keeps it). */
public final class StriveSuccessNotifier {

    private static final StriveSuccessNotifier INSTANCE = new StriveSuccessNotifier();

    public static StriveSuccessNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyStriveSucceed(String oid) {
        AppLogger.getInstance().info("StriveSuccessNotifier", "order grabbed: " + oid);
    }
}
