package com.peltelin.driver.order_serving.serving.component.map.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.didi.sdk.business.view.base.IBaseView;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.MapRouterBase;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

/** The serving page's map: the map router's view, its navigator and the router that places the page's cards. */
public class FlowMapView implements IBaseView {

    private final MapRouterView mapRouterView;
    private final MapRouterBase.Router mapRouter;

    public FlowMapView(Context context) {
        mapRouterView = new MapRouterView(context);
        mapRouter = MapRouterBase.of(mapRouterView);
    }

    @Override
    public View getView() {
        return mapRouterView;
    }

    public MapRouter.Navigator getPresenter() {
        return (MapRouter.Navigator) mapRouterView.getPresenter();
    }

    public MapRouterBase.Router getMapRouter() {
        return mapRouter;
    }

    /** The map view's lifecycle follows the page: it gets its map on create. */
    public void onCreate(Bundle savedInstanceState) {
        mapRouterView.onCreate(savedInstanceState);
    }

    public void onStart() {
        mapRouterView.onStart();
    }

    public void onResume() {
        mapRouterView.onResume();
    }

    public void onPause() {
        mapRouterView.onPause();
    }

    public void onStop() {
        mapRouterView.onStop();
    }

    /** The routes stop with the page, then the map goes. */
    public void onDestroy() {
        getPresenter().stopNavigation(null);
        mapRouterView.onDestroy();
    }
}
