package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.NavigationRouter;
import com.didi.sdk.business.api.TtsManager;
import com.didi.sdk.business.api.UserManager;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.NaviParams;
import com.didichuxing.map.maprouter.sdk.base.PassPoint;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteContract;
import com.didichuxing.map.maprouter.sdk.base.RouteChangeEvent;
import com.didichuxing.map.maprouter.sdk.base.RouteCallback;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.SendoffRouteContract;
import com.didichuxing.map.maprouter.sdk.base.WaitRouteContract;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.map.utils.ArrivalEndRemindControlApollo;
import com.peltelin.driver.order_serving.serving.component.map.utils.NaviVoicePlayUtils;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.util.ThemeTextUtil;

import h0.DriverInfo;
import h0.VoicePrompt;

import io.WaitBubble;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import w80.BrandConfig;

import collection.CollectionUtils;

import routing.RouteOrderInfo;

public class FlowMapPresenter extends IPresenter<FlowMapView> implements ServingConstant {

    public static final String TAG = "FlowMapPresenter -> ";

    public MapRouter.Navigator mapPresenter;

    public SendoffContract sendoffContract;
    public BroadcastReceiver receiver = new BroadcastReceiver();
    public INavCallback navCallback;
    public WaitBubble waitBubble;

    public Runnable pendingRunnable;

    public FlowMapPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view.onCreate(savedInstanceState);
        mapPresenter = view.getPresenter();
        receiver.register(AppContext.getContext());
        NavigationRouter.getInstance().init();
    }

    @Override
    public void onStart() {
        view.onStart();
    }

    @Override
    public void onResume() {
        view.onResume();
    }

    @Override
    public void onPause() {
        view.onPause();
    }

    @Override
    public void onStop() {
        view.onStop();
    }

    @Override
    public void onDestroy() {
        // The pending bubble task is cancelled first so it cannot run against the fields cleared
        // below.
        if (pendingRunnable != null) {
            Schedulers.cancel(pendingRunnable);
            pendingRunnable = null;
        }
        if (waitBubble != null) {
            waitBubble.dismiss();
            waitBubble = null;
        }
        //补充生命周期处理-停止导航导航
        stopNavigationOnDestroy();
        // The receiver is unregistered before the view and presenter are released, so no broadcast
        // can arrive against cleared fields.
        if (receiver != null) {
            receiver.unregister(AppContext.getContext());
            receiver = null;
        }

        if (view != null) {
            view.onDestroy();
            view = null;
        }
        mapPresenter = null;
        navCallback = null;
        context = null;
    }

    /**
     * Does nothing once mapPresenter is null. Errors are logged and swallowed so that the rest of
     * onDestroy still runs.
     */
    public final void stopNavigationOnDestroy() {

        if (mapPresenter == null) {
            return;
        }

        try {

            if (mapPresenter.isNavigating()) {
                mapPresenter.stopNavigation(new RouteCallback() {

                    @Override
                    public void onFinish() {
                        //结束通用导航，完成后不再进行相应处理
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(TAG + "stopNavigationOnDestroy failed", e);
        }

    }

    public void setNavCallback(INavCallback navCallback) {
        this.navCallback = navCallback;
    }

    @NonNull
    public MapRouter.Navigator getMapPresenter() {
        return mapPresenter;
    }

    /** Where the page's cards and bottom bar go on the map. */
    public com.didichuxing.map.maprouter.sdk.base.MapRouterBase.Router getMapRouter() {
        return view.getMapRouter();
    }

    /**
     * Picks the route from the cached order's navigation stage: 1 pickup, 2 waiting, 4 send-off.
     * Any other stage only sets up the router and starts no route.
     */
    public final void startNavigationByStatus() {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }

        initMapRouter(orderInfo);

        switch (orderInfo.getNaviStage()) {
            case 1:
                // 接驾
                startPickup(orderInfo);
                break;
            case 2:
                // 等候
                startWaiting(orderInfo);

                break;
            case 4:
                startSendoff(orderInfo);
                break;
        }
    }

    /**
     * Must run before any route starts, because it pushes driver, order and navigation parameters
     * into the router for the current order.
     */
    public void initMapRouter(@NonNull NOrderInfo orderInfo) {
        if (mapPresenter == null || orderInfo == null) {
            AppLogger.getInstance().info("FlowMapPresenter -> BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }
        DriverInfo driverInfo = new DriverInfo();

        // No traveller id is sent.
        driverInfo.traverId  = null;

        driverInfo.driverId = UserManager.getInstance().getId();
        driverInfo.driverPhoneNumber = UserManager.getInstance().getPhone();
        driverInfo.driverTicket = UserManager.getInstance().getTicket();

        //司机信息
        mapPresenter.setDriverInfo(driverInfo);
        mapPresenter.setOrderId(orderInfo.mOrderId);
        AppLogger.getInstance().info(TAG + "navigation biz type new " + BrandConfig.getBizType());
        mapPresenter.setBizType(BrandConfig.getBizType());
        mapPresenter.setOrderStatus(orderInfo.mStatus);
        mapPresenter.setAppVersion(HHDriverApplication.getApplicationContext().getVersionName());

        NaviParams naviParams = new NaviParams();
        naviParams.setPassengerId(String.valueOf(orderInfo.passenger_id));
        //orderid
        naviParams.setOrderId(orderInfo.mOrderId);
        naviParams.setCarId(orderInfo.getCarId());
        mapPresenter.setNaviParams(naviParams);
        mapPresenter.setHHSfcType(orderInfo.hhSfcType);
        AppLogger.getInstance().info(TAG + "BaseFlowMapPresenter->initMapRouter:" + orderInfo.mOrderId + ", " + orderInfo.mStatus);
    }

    public final void startWaiting(NOrderInfo orderInfo) {

        if (mapPresenter == null) {
            return;
        }
        mapPresenter.startRoute(new WaitContract(orderInfo));

        //等待气泡
        scheduleWaitBubble(orderInfo.lateControl);

    }

    /**
     * Shows the wait bubble only when the current order has status 2 and both time spans are not
     * negative; a failure while reading the order skips the bubble.
     */
    public final void scheduleWaitBubble(final OrderLateControl lateControl) {
        if (lateControl == null) {
            return;
        }
        CommonNOrderInfo orderInfo;
        try {
            orderInfo = OrderServingClient.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.mStatus != 2) {
            // 只有等待乘客状态下才展示等待气泡
            return;
        }
        // Both values are measured from the driver's arrival. Example: arrived 100, now 160,
        // passenger late at 400 gives waitTime 60 and waitDelay 300.
        final int waitTime = lateControl.currentTime - lateControl.dArrivedTime;
        final int waitDelay = lateControl.pLateTime - lateControl.dArrivedTime;

        // A negative value means the clock or the late time comes before the arrival, so no bubble
        // is shown.
        if (waitTime < 0 || waitDelay < 0) {
            return;
        }

        // Only one bubble task is kept; an earlier one is cancelled so a fresh status does not
        // show two bubbles.
        if (pendingRunnable != null) {
            Schedulers.cancel(pendingRunnable);
        }

        pendingRunnable = () -> FlowMapPresenter.this.showWaitPassengerBubble(lateControl, waitTime, waitDelay);

        // The bubble appears one second later, so the waitTime it shows is one second old;
        // showWaitPassengerBubble adds 1 to make up for it.
        Schedulers.postDelayed(pendingRunnable, 1000L);
    }

    public final void showWaitPassengerBubble(OrderLateControl lateControl, int waitTime, int waitTimeDelay) {
        // The delayed task can run after onDestroy has cleared context and mapPresenter, so it
        // returns quietly then.
        if (context == null || mapPresenter == null) {
            return;
        }

        AppLogger.getInstance().info(TAG + "showWaitPassengerBubble info , " + lateControl.toString());

        if (waitBubble == null) {
            waitBubble = new WaitBubble(context, mapPresenter);
        }

        String title = context.getString(R.string.hh_main_map_bubble_wait_time);
        // The passenger's own late time picks the hint text: at or before it, the not-late text is
        // used, after it the late text.
        String desc = lateControl.currentTime <= lateControl.pLateTime ? lateControl.psgNoLateText.timeHint : lateControl.psgLateText.timeHint;

        // The extra 1 covers the one-second delay from scheduleWaitBubble. Example: waitTime 60 is
        // shown as 61.
        waitBubble.show(waitTime + 1, waitTimeDelay, title, desc);
    }

    public final void startPickup(final NOrderInfo orderInfo) {

        if (mapPresenter == null) {
            return;
        }
        mapPresenter.startRoute(new PickupContract(orderInfo));
    }

    public final void startSendoff(NOrderInfo orderInfo) {

        if (mapPresenter == null) {
            return;
        }
        mapPresenter.startRoute(createSendoffContract(orderInfo));


    }

    /**
     * Keeps the contract so that a later destination change can update its stopover points.
     */
    public final SendoffContract createSendoffContract(NOrderInfo orderInfo) {
        sendoffContract = new SendoffContract(orderInfo);
        return sendoffContract;
    }

    /**
     * A change that is null or not accepted is ignored. A change made by the driver updates the
     * destination directly; a change from the passenger is sent as a route change event that
     * carries its update type.
     */
    public void handleModifyDestinationResult(ModifyDestinationResultModel model, boolean isByDriver) {
        if (model == null || !model.isAccept || mapPresenter == null) {
            AppLogger.getInstance().info(TAG + "cancel handleModifyDestinationResult.(presenter or model is null)");
            return;
        }
        // Stopovers are replaced before the new end point is applied, so the recalculated route
        // reads the new list.
        if (sendoffContract != null) {
            sendoffContract.updateStopoverPoints(model.stopoverPoints);
        }
        RoutePoint endPoint = new RoutePoint(new LatLng(model.toLat, model.toLng), model.toAddress, model.toPoiId);
        AppLogger.getInstance().info(TAG + "handleModifyDestinationResult: " + endPoint);
        if (isByDriver) {
            mapPresenter.updateDestination(endPoint);
        } else {
            mapPresenter.onRouteChanged(new RouteChangeEvent(endPoint, model.updateType));
        }
    }

    public void handleModifyDepartureResult(ModifyDepartureResultModel model) {
        if (model == null || model.getDeparture() == null || mapPresenter == null) {
            AppLogger.getInstance().info(TAG + "cancel handleModifyDepartureResult.(presenter or model is null)");
            return;
        }
        // A missing latitude or longitude becomes 0.
        double lat = 0;
        if (model.getDeparture().getLat() != null) {
            lat = model.getDeparture().getLat();
        }

        double lng = 0;
        if (model.getDeparture().getLng() != null) {
            lng = model.getDeparture().getLng();
        }
        RoutePoint endPoint = new RoutePoint(new LatLng(lat, lng), model.getDeparture().getAddress(), model.getDeparture().getPoiId());
        AppLogger.getInstance().info(TAG + "handleModifyDepartureResult: " + endPoint);
        mapPresenter.onRouteChanged(new RouteChangeEvent(endPoint));
    }

    public void handleMapPush(Intent intent) {
        if (mapPresenter != null) {
            byte[] data = intent.getByteArrayExtra("data");
            mapPresenter.onMapPush(data);
        }
    }

    /**
     * Never returns null. Price mode 2 is set only when priceType is 0.
     */
    public final RouteOrderInfo buildRouteOrderInfo(NOrderInfo order) {
        RouteOrderInfo orderInfo = new RouteOrderInfo();
        if (order == null) {
            return orderInfo;
        }
        if (order.priceType == 0) {
            orderInfo.setPriceMode(2);
        }
        return orderInfo;
    }

    public final NaviParams createNaviParams() {
        return null;
    }

    /**
     * Returns null, not an empty list, when the order has no stopovers or none with status 0. Null
     * entries are skipped and order is kept.
     */
    public final List<PassPoint> buildPassPoints(NOrderInfo order) {
        if (order == null || CollectionUtils.isEmpty(order.stopoverPoints)) {
            return null;
        }
        List<PassPoint> passPoints = null;
        for (StopoverPoint point : order.stopoverPoints) {
            if (point == null) {
                continue;
            }
            if (point.status == 0) {  //需要途径的
                if (passPoints == null) {
                    passPoints = new ArrayList<>();
                }
                passPoints.add(new PassPoint(point.name, point.poiId, "",
                        new LatLng(point.lat, point.lng), point.stopId));
            }
        }
        return passPoints;
    }

    /**
     * Send-off route. It also raises the arrival reminder once the distance or ETA drops below
     * thresholds read when the contract is built.
     */
    public class SendoffContract implements SendoffRouteContract {

        @NonNull
        public NOrderInfo order;

        /**
         * 距离终点距离
         */
        public final int distanceThreshold;
        /**
         * 距离终点时间
         */
        public final int timeThreshold;

        public SendoffContract(@NonNull NOrderInfo order) {
            ArrivalEndRemindControlApollo controlApollo = ArrivalEndRemindControlApollo.INSTANCE;
            // Both thresholds are read once here, so a later config change only applies to a new
            // contract.
            distanceThreshold = controlApollo.getDistanceThreshold();
            timeThreshold = controlApollo.getTimeThreshold();
            this.order = order;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order.mFromAddr != null) {
                AppLogger.getInstance().info(TAG + "路径刷新，起点名称：" + order.mFromAddr + "，经度（lng）：" + order.mFromLng +
                        "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order
                    .mFromLng), order
                    .mFromAddr, order
                    .mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order.mToAddr != null) {
                AppLogger.getInstance().info(TAG + "路径刷新，目的地名称：" + order.mToAddr + "，经度（lng）：" + order.mToLng +
                        "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order
                    .mToLng), order
                    .mToAddr, order
                    .mToPoiId);
        }

        @Override
        public List<PassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public void onArrivedPassPoint(PassPoint passWayPoint) {
            if (passWayPoint == null) {
                AppLogger.getInstance().info(TAG + "arrivedPassPoint passWayPoint == null");
                return;
            }
            AppLogger.getInstance().info(new StringBuilder().append(TAG + "到达途经点：arrivedPassPoint -> ").append((passWayPoint.pointLatLng != null) ? passWayPoint.toString() : "").toString());
            Intent intent = new Intent("action_arrived_pass_point_40");
            intent.putExtra("order_stopover_point_id", passWayPoint.pointPosition);
            LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
        }

        @Override
        public RouteOrderInfo getOrderInfo() {
            return buildRouteOrderInfo(order);
        }

        @Override
        public NaviParams getNaviParams() {
            return createNaviParams();
        }

        @Override
        public boolean isPassPointEnabled() {
            return false;
        }

        @Override
        public void onArrivedPassPointFor200(PassPoint passWayPoint, boolean show) {
            if (passWayPoint == null) {
                AppLogger.getInstance().info(TAG + "arrivedPassPointFor200 passWayPoint == null");
                return;
            }
            AppLogger.getInstance().info(new StringBuilder().append(TAG + "途经点200米范围：arrivedPassPointFor200 -> ").append((passWayPoint.pointLatLng != null) ? passWayPoint.toString() : "").append("， show = ").append(show).toString());
            if (!show) {
                return;
            }

            Intent intent = new Intent("action_arrived_pass_point_200");
            intent.putExtra("order_stopover_point_id", passWayPoint.pointPosition);
            LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
        }

        /**
         * This changes the shared order object, so every holder of that order sees the new list.
         */
        public void updateStopoverPoints(List<StopoverPoint> stopoverPoints) {
            order.stopoverPoints = stopoverPoints;
        }

        @Override
        public String getRouteTag() {
            return null;
        }

        @Override
        public void onRouteUpdated() {
            if (navCallback != null) {
                navCallback.onRouteUpdated();
            }
        }

        @Override
        public void speak(String text) {
            TtsManager.getInstance().speak(text, 2);
        }

        @Override
        public void onRouteError() {
            if (navCallback != null) {
                navCallback.onRouteError();
            }
        }

        @Override
        public void onDistanceUpdate(int distance) {
            EndChargeDelayBehaviorMonitor monitor = EndChargeDelayBehaviorMonitor.create(order, distance); //监控延迟到达上报
            if (monitor != null) {
                monitor.report();
            }
            checkPassPointDistance(distance);
        }

        @Override
        public void onEtaUpdate(int eta, int eda) {
            //监测到达附近提醒
            checkPassPointTime(eta);

        }

        @Override
        public void onNavSpeedChanged(NavSpeedInfo speedInfo) {
        }

        @Override
        public void onDriverLocationChanged(LatLng lastStartLatLng, LatLng startLatLng) {
        }

        @Override
        public void playTts(VoicePrompt ttsText) {
            NaviVoicePlayUtils.play(ttsText);
        }

        public void checkPassPointTime(int time) {
            // A time of 0 or less is ignored. Example: with a threshold of 120, an ETA of 90
            // triggers the check.
            if (time > 0 && time < timeThreshold) {
                checkArrivalRemind();
            }
        }

        public void checkPassPointDistance(int distance) {
            if (distance > 0 && distance < distanceThreshold) {
                checkArrivalRemind();
            }
        }

        /**
         * The reminder goes out at most once per stored flag: it needs serving status 4 and is
         * then marked as broadcast.
         */
        public final void checkArrivalRemind() {
            NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
            if (info != null && info.getServingStatus() == 4 && !ServingPreference.getInstance().isBroadcastTts()) {
                BroadcastUtil.sendLocalBroadcast("action_arrival_destination_remind");
                ServingPreference.getInstance().setBroadcastTts(true);
            }

        }
    }

    public class PickupContract implements PickupRouteContract {

        public NOrderInfo order;

        /**
         * The order may be null here; the log checks for it, but building the route point does
         * not.
         */
        public PickupContract(NOrderInfo order) {
            this.order = order;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                AppLogger.getInstance().info(TAG + "路径刷新，起点名称：" + order.mFromAddr + "，经度（lng）：" + order.mFromLng +
                        "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order
                    .mFromLng), order
                    .mFromAddr, order
                    .mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                AppLogger.getInstance().info(TAG + "路径刷新，目的地名称：" + order.mToAddr + "，经度（lng）：" + order.mToLng +
                        "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order
                    .mToLng), order
                    .mToAddr, order
                    .mToPoiId);
        }

        @Override
        public List<PassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public boolean isPassPointEnabled() {
            return false;
        }

        @Override
        public void onRouteUpdated() {
            if (navCallback != null) {
                navCallback.onRouteUpdated();
            }
        }

        @Override
        public void speak(String text) {
            TtsManager.getInstance().speak(text, 2);
        }

        @Override
        public void onRouteError() {
            if (navCallback != null) {
                navCallback.onRouteError();
            }
        }

        @Override
        public RouteOrderInfo getOrderInfo() {
            return buildRouteOrderInfo(order);
        }

        @Override
        public void onDistanceUpdate(int distance) {

        }

        @Override
        public void onEtaUpdate(int eta, int eda) {

        }

        @Override
        public void onNavSpeedChanged(NavSpeedInfo speedInfo) {

        }

        @Override
        public void onDriverLocationChanged(LatLng lastStartLatLng, LatLng startLatLng) {

        }

        @Override
        public void onTrafficEvent(String s) {

        }

        @Override
        public void playTts(VoicePrompt ttsText) {
            NaviVoicePlayUtils.play(ttsText);
        }

        @Override
        public NaviParams getNaviParams() {
            return createNaviParams();
        }

        @Override
        public String getRouteTag() {
            return null;
        }

        @Override
        public boolean isNaviAvailable() {
            return false;
        }
    }

    public class WaitContract implements WaitRouteContract {


        public NOrderInfo order;

        public WaitContract(NOrderInfo order) {
            this.order = order;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                AppLogger.getInstance().info(TAG + "路径刷新，起点名称：" + order.mFromAddr + "，经度（lng）：" + order.mFromLng +
                        "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order
                    .mFromLng), order
                    .mFromAddr, order
                    .mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                AppLogger.getInstance().info(TAG + "路径刷新，目的地名称：" + order.mToAddr + "，经度（lng）：" + order.mToLng +
                        "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order
                    .mToLng), order
                    .mToAddr, order
                    .mToPoiId);
        }

        @Override
        public List<PassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public boolean isWaitEnabled() {
            return false;
        }

        @Override
        public RouteOrderInfo getOrderInfo() {
            return buildRouteOrderInfo(order);
        }

        @Override
        public NaviParams getNaviParams() {
            return createNaviParams();
        }

        @Override
        public String getRouteTag() {
            return null;
        }
    }

    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        public void handleOrderFinish() {
            // Navigation is stopped only when it is running; after that the route is rebuilt from
            // the current order status.
            if (mapPresenter != null && mapPresenter.isNavigating()) {
                mapPresenter.stopNavigation(new RouteCallback() {
                    @Override
                    public void onFinish() {
                        handleOrderStatusChanged();
                    }
                });
            }
        }

        /**
         * Restarts the route that matches the current order status, stopping any running
         * navigation first.
         */
        public final void handleOrderStatusChanged() {

            if (mapPresenter == null) {
                AppLogger.getInstance().info(TAG + "handleOrderStatusChanged-> presenter is null");
                return;
            }

            final boolean isStartRGC = mapPresenter.isNavigating();

            AppLogger.getInstance().info(TAG + "handleOrderStatusChanged->" + isStartRGC);

            // When navigation is running, the next route may only start inside the stop callback;
            // starting it directly would overlap with the session still being torn down.
            if (isStartRGC) {
                mapPresenter.stopNavigation(new RouteCallback() {

                    @Override
                    public void onFinish() {
                        //结束通用导航，完成后在进行相应处理
                        startNavigationByStatus();
                    }
                });
            } else {
                startNavigationByStatus();
            }

        }

        /**
         * Actions are matched to the filter set in register; empty or unknown actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (ThemeTextUtil.isEmpty(action)) {
                return;
            }
            AppLogger.getInstance().info(TAG + "onReceive action: " + action);
            if ("action_order_finish_success".equals(action)
                    || "action_order_serving_activity_finished".equals(action)) {
                handleOrderFinish();
            } else if ("action_order_status_changed".equals(action)
                    || "action_refresh_route_point_map".equals(action)) {
                handleOrderStatusChanged();
            } else if ("action_destination_modified_by_passenger".equals(action)) {
                ModifyDestinationResultModel model = ModifyDestinationHelper.parseResult(intent);
                handleModifyDestinationResult(model, false);
            } else if ("action_map_push_req".equals(action)) {
                handleMapPush(intent);
            } else if ("action_departure_modified_by_passenger".equals(action)) {
                ModifyDepartureResultModel model = ModifyDepartureHelper.parseResult(intent);
                handleModifyDepartureResult(model);
            }
        }

        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        /**
         * Registered on the local broadcast manager, so only broadcasts from inside this app
         * arrive. This must pair with unregister on the same manager.
         */
        public void register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_destination_modified_by_passenger");
            filter.addAction("action_departure_modified_by_passenger");
            filter.addAction("action_refresh_route_point_map");
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }
    }


    public interface INavCallback {

        void onRouteUpdated();

        void onRouteError();
    }
}
