package com.didi.sdk.business.api;

import com.didichuxing.map.maprouter.sdk.base.NavigatorImpl;

import z7.BusinessDispatcher;

/**
 * Readies the app's route scenes for a page that navigates: a scene left running by an earlier
 * page (pick-up, waiting, send-off) is stopped, so the new page starts from none.
 */
public final class NavigationRouter {

    private static final NavigationRouter INSTANCE = new NavigationRouter();

    private NavigationRouter() {
    }

    public static NavigationRouter getInstance() {
        return INSTANCE;
    }

    public void init() {
        for (String scene : new String[]{NavigatorImpl.PICKUP_SCENE, NavigatorImpl.WAIT_SCENE, NavigatorImpl.SENDOFF_SCENE}) {
            BusinessDispatcher.getInstance().stop(scene);
        }
    }
}
