package com.didi.nav.sdk;

import com.didi.map.outer.map.DidiMap;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.RouteCallback;
import com.didichuxing.map.maprouter.sdk.base.RouteContract;

import h8.NavStatusManager;

/**
 * The presenter of a map router view: it navigates through the scene dispatcher (the map router's navigator) on the view's map,
 * is active while its view is resumed, and stops every scene when the view is destroyed. Its navigation state
 * (NavStatusManager) is navigating (1) while a route runs and normal (0) otherwise.
 */
public class MapRouterPresenter extends MapRouterView.Presenter {
    public boolean active = true;
    public final NavStatusManager navStatus = new NavStatusManager();
    public final MapRouterViewV9 view;

    public MapRouterPresenter(MapRouterViewV9 view) {
        super(view.getContext());
        this.view = view;
    }

    /** The routes go on the view's map (none before the view is created or after it is destroyed). */
    @Override
    public DidiMap getMap() {
        return view.getDidiMap();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void startRoute(RouteContract contract) {
        super.startRoute(contract);
        navStatus.changeState(1, "startRoute");
    }

    @Override
    public void stopNavigation(RouteCallback callback) {
        super.stopNavigation(callback);
        navStatus.changeState(0, "stopNavigation");
    }

    public void onDestroy() {
        stopNavigation(null);
    }
}
