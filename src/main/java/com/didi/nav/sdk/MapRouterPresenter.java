package com.didi.nav.sdk;

import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

/**
 * The presenter of a map router view: it navigates through the scene dispatcher (the map router's navigator),
 * is active while its view is resumed, and stops every scene when the view is destroyed.
 */
public class MapRouterPresenter extends MapRouterView.Presenter {
    public boolean active = true;

    public MapRouterPresenter(MapRouterViewV9 view) {
        super(view.getContext());
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onDestroy() {
        stopNavigation(null);
    }
}
