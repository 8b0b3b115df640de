// Stand-in for the map router SDK's navigator: starts one route scene per stage through the app's
// z7.BusinessDispatcher (scene presenters are RouteScenePresenter, drawing on getMap()) and keeps the order facts they read.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;

import h0.DriverInfo;
import z7.BusinessDispatcher;

public class NavigatorImpl implements MapRouter.Navigator {
    public static final String PICKUP_SCENE = "PickUpScene";
    public static final String WAIT_SCENE = "WaitScene";
    public static final String SENDOFF_SCENE = "SendOffScene";
    private static final String[] SCENES = {PICKUP_SCENE, WAIT_SCENE, SENDOFF_SCENE};

    private final Context context;
    public DriverInfo driverInfo;
    public String orderId;
    public String bizType;
    public int orderStatus;
    public String appVersion;
    public NaviParams naviParams;
    public String hhSfcType;
    private String sceneId;

    public NavigatorImpl(Context context) {
        this.context = context;
    }

    /** The map that the routes are drawn on; none unless a map view's presenter gives its own. */
    public DidiMap getMap() {
        return null;
    }

    @Override public void setDriverInfo(DriverInfo driverInfo) { this.driverInfo = driverInfo; }
    @Override public void setOrderId(String orderId) { this.orderId = orderId; }
    @Override public void setBizType(String bizType) { this.bizType = bizType; }
    @Override public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    @Override public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    @Override public void setNaviParams(NaviParams naviParams) { this.naviParams = naviParams; }
    @Override public void setHHSfcType(String hhSfcType) { this.hhSfcType = hhSfcType; }

    static String sceneOf(RouteContract contract) {
        if (contract instanceof PickupRouteContract) {
            return PICKUP_SCENE;
        }
        return contract instanceof SendoffRouteContract ? SENDOFF_SCENE : WAIT_SCENE;
    }

    @Override
    public void startRoute(RouteContract contract) {
        String next = sceneOf(contract);
        for (String scene : SCENES) {
            if (!scene.equals(next)) {
                BusinessDispatcher.getInstance().stop(scene);
            }
        }
        sceneId = next;
        SceneParams params = new SceneParams().put(RouteScenePresenter.CONTRACT, contract)
                .put(RouteScenePresenter.NAVIGATOR, this);
        BusinessDispatcher.getInstance().start(context, next, params, RouteScenePresenter::new);
    }

    private RouteScenePresenter running() {
        return sceneId == null ? null : (RouteScenePresenter) BusinessDispatcher.getInstance().getBusinessPresenter(sceneId);
    }

    @Override
    public void updateDestination(RoutePoint endPoint) {
        RouteScenePresenter scene = running();
        if (scene != null) {
            scene.replan(endPoint);
        }
    }

    @Override
    public void onRouteChanged(RouteChangeEvent event) {
        updateDestination(event == null ? null : event.endPoint);
    }

    @Override
    public void onMapPush(byte[] data) {
        RouteScenePresenter scene = running();
        if (scene != null && data != null) {
            scene.replan(null);
        }
    }

    @Override
    public boolean isNavigating() {
        return running() != null;
    }

    @Override
    public void stopNavigation(RouteCallback callback) {
        for (String scene : SCENES) {
            BusinessDispatcher.getInstance().stop(scene);
        }
        sceneId = null;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
