package com.didi.sdk.business.api;

import android.app.Activity;

/** Tells which of the app's pages an activity is (itself or a subclass of it). */
public final class PageChecker {

    static final String BROAD_ORDER_PAGE = "com.didi.sdk.business.core.broadorder.view.BroadOrderActivity";
    static final String ORDER_SERVING_PAGE = "com.peltelin.driver.order_serving.OrderServingActivity";

    private static final PageChecker INSTANCE = new PageChecker();

    private PageChecker() {
    }

    public static PageChecker getInstance() {
        return INSTANCE;
    }

    /** The order broadcast page (incoming order offers). */
    public boolean isBroadOrderPage(Activity activity) {
        return isPage(activity, BROAD_ORDER_PAGE);
    }

    /** The page of the order being served. */
    public boolean isOrderServingPage(Activity activity) {
        return isPage(activity, ORDER_SERVING_PAGE);
    }

    private static boolean isPage(Activity activity, String className) {
        if (activity == null) {
            return false;
        }
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
