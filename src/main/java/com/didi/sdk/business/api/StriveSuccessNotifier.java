package com.didi.sdk.business.api;

/** Tells the app that the driver grabbed an order: the driver is now serving it. */
public final class StriveSuccessNotifier {

    private static final StriveSuccessNotifier INSTANCE = new StriveSuccessNotifier();

    public static StriveSuccessNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyStriveSucceed(String oid) {
        Logger2.getInstance().info("StriveSuccessNotifier", "order grabbed: " + oid);
        DriverSession.getInstance().setServing(true);
    }
}
