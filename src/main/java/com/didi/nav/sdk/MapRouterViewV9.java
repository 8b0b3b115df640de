package com.didi.nav.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import traffic.TrafficForPushListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapOptions;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.common.test.LineMargin;
import com.didichuxing.map.maprouter.sdk.base.IMapOperationCardListener;
import com.didichuxing.map.maprouter.sdk.base.MapCardContainerViewV2;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import annotation.ApiMethod;
import annotation.MethodMatch;

import callback.OnInsetsChangedListener;

import config.AppConfig;

import cutout.CutoutHelper;

import event.BestViewBottomMarginEvent;
import y8.ServiceHolder;

import java.lang.reflect.Modifier;
import java.util.List;

import margin.LineMarginState;

import util.Logger;
import util.CommonUtils;
import util.FeatureSwitch;
import util.Utils;
import util.OrderTypeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import keyevent.KeyEventHandler;

import service.ServiceHandle;
import service.ServiceManager;

/**
 * Every public method of this class matches this annotation's pattern, including the lifecycle and
 * setter methods below.
 */
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class MapRouterViewV9 extends RelativeLayout implements MapRouterApi.Listener {

    public static final String TAG = "MapRouterViewV2";

    public static final int PICKUP_ORDER_STATUS = 0;
    public static final int WAIT_ORDER_STATUS = 1;
    public static final int SENDOFF_ORDER_STATUS = 2;

    public MapRouterPresenter presenter;

    public MapView mapView;
    public DidiMap didiMap;
    public int[] marginArray = new int[3];
    public List<PassengerInfo> passengerInfoList;
    public RectF sfcTravelDetailBestView;

    public View statusbarView;
    public View titleView;
    public View msgView;
    public View bottomView;
    public View passengerInfoView;

    public TrafficForPushListener trafficForPushListener;
    public WidgetViewOptions widgetViewOptions;
    public ViewGroup customDependenciesView;
    public MapCardContainerViewV2 dependenciesViewV2;

    /**
     * -1 means no best-view bottom margin has been set yet.
     */
    public int bestViewBottomMargin = -1;
    public int outerBestViewBottomMargin = -1;
    public int buttonBottomMargin = 0;
    public int outerButtonBottomMargin = 0;
    public int mapLanguage = -1;

    public boolean isInPlayOrderMode;
    public boolean showBackBtn;
    public View.OnClickListener backBtnClickListener;
    public View lineMarginView;

    public ServiceHandle feeLabelData;

    public int playOrderBottomMargin;
    public int playOrderMapBottomMargin;
    public int playOrderMapLeftMargin;
    public int playOrderMapRightMargin;

    public View playOrderStartView;
    public View playOrderEndView;

    public String hhSfcType = "";
    public LineMarginState lineMarginState;
    public boolean isDestroyed;
    public IMapOperationCardListener mapOperationCardListener;


    public MapRouterViewV9(Context context) {
        this(context, null);

        Logger.info(TAG, "MapRouterViewV9: MapRouterViewV9 (" + context + ")");
    }

    public MapRouterViewV9(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

        Logger.info(TAG, "MapRouterViewV9: MapRouterViewV9 (" + context + "," + attrs + ")");
    }

    public MapRouterViewV9(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

        Logger.info(TAG, "MapRouterViewV9: MapRouterViewV9 (" + context + "," + attrs + "," + defStyle + ")");
    }

    /**
     * Only 0, 1 and 2 are accepted. The initial -1 means no language has been set.
     */
    private boolean isValidMapLanguage(int mapLanguage) {
        return mapLanguage >= 0 && mapLanguage < 3;
    }

    private void init() {
        Logger.info(TAG, "MapRouterView init");
        // Views created without an id get a fixed one so that lookups by id work.
        if (getId() <= 0) {
            //有的地方没设置id,所以在init里面做一次判断。
            setId(R.id.didi_map_router_view_id);
        }
        CommonUtils.setDebugMode(false);
        MapOptions options = new MapOptions();
        options.setNavigationMode(true);
        // The map is created in navigation mode and fills this layout. Children added later draw
        // above it.
        mapView = new MapView(getContext(), options);

        OrderTypeUtils.setOrderType(OrderInfo.evaluationOrderId);
        addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppConfig.getInstance().setCityCode("");
        AppConfig.getInstance().setToken(ServiceManager.getInstance().getServiceHandle().getToken());

        if (FeatureSwitch.isReportBtnHidden()) {
            widgetViewOptions = new WidgetViewOptions();
            widgetViewOptions.reportBtnVisible = false;
        }

        // The overlay and event subscription exist only when the line-margin feature is enabled.
        if (FeatureSwitch.isLineMarginEnabled()) {
            lineMarginView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nav_linemargin, null);
            addView(lineMarginView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            EventBus.getDefault().register(this);
        }

        // On API 28 and above the view's context must be an Activity, because this cast fails for
        // any other Context.
        if (Build.VERSION.SDK_INT >= 28) {
            CutoutHelper.register((Activity) getContext(), new OnInsetsChangedListener() {
                @Override
                public void onInsetsChanged(Rect rect) {
                    // A late insets callback after onDestroy would post a sticky LineMarginState
                    // that nothing removes, so it is dropped here.
                    if (isDestroyed) {
                        return;
                    }
                    // The latest state is kept in a field so onDestroy can remove exactly this
                    // sticky event.
                    lineMarginState = new LineMarginState(rect);
                    EventBus.getDefault().postSticky(lineMarginState);
                }
            });
        }

        // passengerInfoView starts as a LinearLayout holding buttonContainer, which
        // setButtonBottomMargin resizes.
        passengerInfoView = new LinearLayout(getContext());
        buttonContainer = new LinearLayout(getContext());
        // The container starts with height buttonBottomMargin, which is 0 here, so it takes no
        // space until setButtonBottomMargin changes it.
        buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonBottomMargin));
        ((LinearLayout) passengerInfoView).addView(buttonContainer);
        setPassengerInfoView(passengerInfoView);

        dependenciesViewV2 = new MapCardContainerViewV2(getContext());
    }


    // 设置view的大小
    private void setViewSize(View view, int width, int height) {
        // The view must already have LayoutParams, because they are changed in place.
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.width = width;
        param.height = height;
        view.setLayoutParams(param);
    }

    @Override
    public View.OnClickListener getBackBtnClickListener() {
        Logger.info(TAG, "MapRouterViewV9: getBackBtnClickListener ()");
        return backBtnClickListener;
    }

    @Override
    @ApiMethod
    public int getBestViewBottomMargin() {
        return bestViewBottomMargin;
    }

    @Override
    public View getBottomView() {
        Logger.info(TAG, "MapRouterViewV9: getBottomView ()");
        return this.bottomView;
    }

    @Override
    @ApiMethod
    public int getButtonBottomMargin() {
        return buttonBottomMargin;
    }

    @Override
    public ViewGroup getDependenciesView() {
        Logger.info(TAG, "MapRouterViewV9: getDependenciesView ()");
        // Without a custom container, cards are added directly to this view.
        return customDependenciesView != null ? customDependenciesView : this;
    }

    @Override
    public ViewGroup getDependenciesViewV2() {
        Logger.info(TAG, "MapRouterViewV9: getDependenciesViewV2 ()");
        return dependenciesViewV2;
    }

    @Override
    @ApiMethod
    @Nullable
    public DidiMap getDidiMap() {
        return didiMap;
    }

    @Override
    public ServiceHandle getFeeLabelData() {
        Logger.info(TAG, "MapRouterViewV9: getFeeLabelData ()");
        return feeLabelData;
    }

    @Override
    public String getHHSfcType() {
        Logger.info(TAG, "MapRouterViewV9: getHHSfcType ()");
        return hhSfcType;
    }

    //只返回MapRouterView本身
    @Override
    public ViewGroup getMainView() {
        Logger.info(TAG, "MapRouterViewV9: getMainView ()");
        return this;
    }

    @Override
    public Context getMapContext() {
        Logger.info(TAG, "MapRouterViewV9: getMapContext ()");
        return getContext();
    }

    @Override
    @ApiMethod
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public View getMsgView() {
        Logger.info(TAG, "MapRouterViewV9: getMsgView ()");
        return this.msgView;
    }

    @Override
    @ApiMethod
    public int getOuterBestViewBottomMargin() {
        return outerBestViewBottomMargin;
    }

    @Override
    @ApiMethod
    public int getOuterButtonBottomMargin() {
        return outerButtonBottomMargin;
    }

    /**
     * This always returns 0 now.
     */
    @Override
    @Deprecated
    @ApiMethod
    public int getPassengerHeaderHeight() {
        return 0;
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        Logger.info(TAG, "MapRouterViewV9: getPassengerInfoList ()");
        return passengerInfoList;
    }

    @Override
    public View getPassengerInfoView() {
        Logger.info(TAG, "MapRouterViewV9: getPassengerInfoView ()");
        return this.passengerInfoView;
    }

    @Override
    public int getPlayOrderBottomMargin() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderBottomMargin ()");
        return this.playOrderBottomMargin;
    }

    @Override
    public View getPlayOrderEndView() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderEndView ()");
        return this.playOrderEndView;
    }

    @Override
    public int getPlayOrderMapBottomMargin() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderMapBottomMargin ()");
        return this.playOrderMapBottomMargin;
    }

    @Override
    public int getPlayOrderMapLeftMargin() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderMapLeftMargin ()");
        return this.playOrderMapLeftMargin;
    }

    @Override
    public int getPlayOrderMapRightMargin() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderMapRightMargin ()");
        return this.playOrderMapRightMargin;
    }

    @Override
    public boolean getPlayOrderMode() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderMode ()");
        return this.isInPlayOrderMode;
    }

    @Override
    public View getPlayOrderStartView() {
        Logger.info(TAG, "MapRouterViewV9: getPlayOrderStartView ()");
        return this.playOrderStartView;
    }

    @Override
    public MapRouterContract.Presenter getPresenter() {
        Logger.info(TAG, "MapRouterViewV9: getPresenter ()");
        // The presenter is created on first use, so it is the same instance for each call until
        // onDestroy clears it.
        if (presenter == null) {
            presenter = new MapRouterPresenter(this);
        }
        Logger.info(TAG, "getPresenter :" + presenter);
        return presenter;
    }

    @Override
    public RectF getSfcTravelDetailBestView() {
        Logger.info(TAG, "MapRouterViewV9: getSfcTravelDetailBestView ()");
        return this.sfcTravelDetailBestView;
    }

    @Override
    public View getStatusbarView() {
        Logger.info(TAG, "MapRouterViewV9: getStatusbarView ()");
        return statusbarView;
    }

    @Override
    public View getTitleView() {
        Logger.info(TAG, "MapRouterViewV9: getTitleView ()");
        return this.titleView;
    }

    @Override
    public TrafficForPushListener getTrafficForPushListener() {
        Logger.info(TAG, "MapRouterViewV9: getTrafficForPushListener ()");
        return trafficForPushListener;
    }

    @Override
    public WidgetViewOptions getWidgetViewOptions() {
        Logger.info(TAG, "MapRouterViewV9: getWidgetViewOptions ()");
        // The options are created lazily, so callers never receive null.
        if (widgetViewOptions == null) {
            widgetViewOptions = new WidgetViewOptions();
        }
        return this.widgetViewOptions;
    }

    @Override
    public View setStatusbarView(View statusbarView) {
        Logger.info(TAG, "MapRouterViewV9: setStatusbarView (" + statusbarView + ")");
        return this.statusbarView = statusbarView;
    }

    @Override
    public void setShowBackInLightNavCard(boolean showBack, View.OnClickListener backBtnClickListener) {
        Logger.info(TAG, "MapRouterViewV9: setShowBackInLightNavCard (" + showBack + "," + backBtnClickListener + ")");
        this.showBackBtn = showBack;
        this.backBtnClickListener = backBtnClickListener;
    }

    @Override
    public void startPlayOrder(int playOrderBottomMargin) {
        Logger.info(TAG, "MapRouterViewV9: startPlayOrder (" + playOrderBottomMargin + ")");
        this.playOrderBottomMargin = playOrderBottomMargin;
        this.isInPlayOrderMode = true;
        startPlayOrderTime = System.currentTimeMillis();
        Logger.info(TAG, "startPlayOrder startPlayOrderTime=" + startPlayOrderTime);
        if (businessView != null) {
            businessView.setVisibility(View.INVISIBLE);
            // Any pending timeout is cancelled before a new one is posted, so repeated calls
            // restart the 10 000 ms timer rather than stacking it.
            businessView.removeCallbacks(hideBusinessViewRunnable);
            //设置自动消失时间，防止不调用 stopPlayOrder 的情况
            businessView.postDelayed(hideBusinessViewRunnable, 10 * 1000);
        }
    }

    @Override
    public View setTitleBarView(View titleView) {
        Logger.info(TAG, "MapRouterViewV9: setTitleBarView (" + titleView + ")");
        return this.titleView = titleView;
    }

    @Override
    @ApiMethod
    public boolean isTitleBarSupported() {
        return true;
    }

    public long startPlayOrderTime, stopPlayOrderTime;

    @Override
    public void stopPlayOrder() {
        Logger.info(TAG, "MapRouterViewV9: stopPlayOrder ()");
        this.isInPlayOrderMode = false;
        stopPlayOrderTime = System.currentTimeMillis();
        Logger.info(TAG, "startPlayOrder startPlayOrderTime=" + startPlayOrderTime + " stopPlayOrderTime=" + stopPlayOrderTime + " diff=" + (stopPlayOrderTime - startPlayOrderTime));
        // stopPlayOrder cancels the pending timeout, so the runnable never fires after a normal
        // stop.
        if (businessView != null) {
            businessView.setVisibility(View.VISIBLE);
            businessView.removeCallbacks(hideBusinessViewRunnable);
        }
    }

    @Override
    public void removeBusinessView() {
        Logger.info(TAG, "MapRouterViewV9: removeBusinessView ()");
        Logger.info(TAG, "removeBusinessView-view:" + businessView);
        removeView(businessView);
    }

    @Override
    public void relayout() {
        Logger.info(TAG, "MapRouterViewV9: relayout ()");
        if (businessView != null) {
            businessView.invalidate();
            businessView.requestLayout();
            // The posted pass repeats the invalidate and layout after the current frame.
            // businessView is checked again because it may be replaced or cleared by then.
            businessView.post(new Runnable() {
                @Override
                public void run() {
                    if (businessView != null) {
                        businessView.invalidate();
                        businessView.requestLayout();
                    }
                }
            });
        }
    }

    @Override
    public void updateFeeLabelData(ServiceHandle feeLabelData) {
        Logger.info(TAG, "MapRouterViewV9: updateFeeLabelData (" + feeLabelData + ")");
        this.feeLabelData = feeLabelData;
        // The new fee data is stored for getFeeLabelData and also broadcast to subscribers.
        EventBus.getDefault().post(new ServiceHolder(feeLabelData));
    }

    @Override
    public View setMsgView(View msgView) {
        Logger.info(TAG, "MapRouterViewV9: setMsgView (" + msgView + ")");
        return this.msgView = msgView;
    }

    @Override
    public void setPlayOrderStartEndMarkerView(View playOrderStartView, View playOrderEndView) {
        Logger.info(TAG, "MapRouterViewV9: setPlayOrderStartEndMarkerView (" + playOrderStartView + "," + playOrderEndView + ")");
        this.playOrderStartView = playOrderStartView;
        this.playOrderEndView = playOrderEndView;
    }

    @Override
    public boolean isShowBackBtn() {
        Logger.info(TAG, "MapRouterViewV9: isShowBackBtn ()");
        return showBackBtn;
    }

    @Override
    public void setPlayOrderMapMargin(int playOrderMapBottomMargin, int playOrderMapLeftMargin, int playOrderMapRightMargin) {
        Logger.info(TAG, "MapRouterViewV9: setPlayOrderMapMargin (" + playOrderMapBottomMargin + "," + playOrderMapLeftMargin + "," + playOrderMapRightMargin + ")");
        this.playOrderMapBottomMargin = playOrderMapBottomMargin;
        this.playOrderMapLeftMargin = playOrderMapLeftMargin;
        this.playOrderMapRightMargin = playOrderMapRightMargin;
    }

    @Override
    public View setBottomView(View bottomView) {
        Logger.info(TAG, "MapRouterViewV9: setBottomView (" + bottomView + ")");
        return this.bottomView = bottomView;
    }

    @Override
    public void updateSfcTravelDetailBestView(RectF sfcTravelDetailBestView) {
        Logger.info(TAG, "MapRouterViewV9: updateSfcTravelDetailBestView (" + sfcTravelDetailBestView + ")");
        this.sfcTravelDetailBestView = sfcTravelDetailBestView;
    }

    @Override
    @ApiMethod
    public void setBestViewBottomMargin(int bottomMargin, boolean isFromOuter) {
        // The current margin is always updated, while the outer copy changes only for calls from
        // outside.
        this.bestViewBottomMargin = bottomMargin;
        if (isFromOuter) {
            this.outerBestViewBottomMargin = bottomMargin;
        }
        Logger.info(TAG, "setBestViewBottomMargin bottomMargin=" + bottomMargin + "isFromOuter=" + isFromOuter);
    }

    public View buttonContainer;

    @Override
    @ApiMethod
    public void setButtonBottomMargin(int bottomMargin, boolean isFromOuter) {
        if (isFromOuter) {
            this.outerButtonBottomMargin = bottomMargin;
        }
        // The outer value is recorded before this check, so a repeated call still marks the margin
        // as coming from outside even when no layout change is needed.
        if (this.buttonBottomMargin == bottomMargin) {
            Logger.info(TAG, "setButtonBottomMargin same bottomMargin =" + bottomMargin);
            return;
        }
        this.buttonBottomMargin = bottomMargin;
        // The container is an empty child of passengerInfoView, so its height is the bottom gap.
        // For example, a margin of 120 makes it 120 px tall.
        if (buttonContainer != null) {
            ViewGroup.LayoutParams layoutParams = buttonContainer.getLayoutParams();
            layoutParams.height = bottomMargin;
            buttonContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void addBusinessView(View businessView) {
        Logger.info(TAG, "MapRouterViewV9: addBusinessView (" + businessView + ")");
        Logger.info(TAG, "addBusinessView-view:" + businessView + " isInPlayOrderMode=" + isInPlayOrderMode);
        // The previous view is removed, and the new view is removed first so that adding the same
        // instance again does not fail because it already has this view as its parent.
        removeView(this.businessView);
        removeView(businessView);
        this.businessView = businessView;
        addView(businessView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Utils.applyDefaults(this.businessView);

        // lineMarginView is removed and added again so it stays above the newly added business
        // view in drawing order.
        if (lineMarginView != null) {
            removeView(lineMarginView);
            addView(lineMarginView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // A business view added during play-order mode is hidden at once and gets the same 10 s
        // timeout that startPlayOrder sets.
        if (isInPlayOrderMode && businessView != null) {
            businessView.setVisibility(View.INVISIBLE);
            businessView.removeCallbacks(hideBusinessViewRunnable);
            //设置自动消失时间，防止不调用 stopPlayOrder 的情况
            businessView.postDelayed(hideBusinessViewRunnable, 10 * 1000);
        }
    }

    public View businessView;
    /**
     * This runs on the business view's handler 10 s after play-order starts. It only restores the
     * view if stopPlayOrder has not already done so.
     */
    public Runnable hideBusinessViewRunnable = new Runnable() {
        @Override
        public void run() {
            //防止一直不调用stopPlayOrder，10s后自动停止
            if (isInPlayOrderMode) {
                stopPlayOrder();
            }
        }
    };

    @Override
    public View setPassengerInfoView(View passengerInfoView) {
        Logger.info(TAG, "MapRouterViewV9: setPassengerInfoView (" + passengerInfoView + ")");
        return this.passengerInfoView = passengerInfoView;
    }

    @Override
    @Deprecated
    public int getPassengerInfoContainerHeight(int orderStatus) {
        Logger.info(TAG, "MapRouterViewV9: getPassengerInfoContainerHeight (" + orderStatus + ")");
        Logger.info(TAG, "getPassengerInfoContainerHeight orderStatus=" + orderStatus);
        // This always returns 0, whatever the order status.
        return 0;
    }

    @Override
    public boolean isOnKeyDownAction() {
        Logger.info(TAG, "MapRouterViewV9: isOnKeyDownAction ()");
        try {
            // The cast fails when businessView is not a KeyEventHandler, and the catch then falls
            // through to false. A null businessView passes the cast and is caught by the null
            // check.
            KeyEventHandler handler = (KeyEventHandler) businessView;
            if (handler != null) {
                return handler.isOnKeyDownAction();
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "MapRouterViewV9: onCreate (" + savedInstanceState + ")");
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap map) {
                // The map can become ready after onDestroy has cleared mapView. The callback then
                // returns without storing a map that would never be destroyed.
                if (mapView == null) {
                    return;
                }
                if (map != null) {
                    map.setTrafficEnabled(MapSettings.getInstance(getContext()).isTrafficEnabled());
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setScaleViewEnabled(false);
                    didiMap = map;
                    // A language set before the map was ready is only stored in mapLanguage, and
                    // it is applied here once the map exists.
                    if (isValidMapLanguage(mapLanguage)) {
                        didiMap.setLanguage(mapLanguage);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "MapRouterViewV9: onDestroy ()");
        // The flag is set first so that insets callbacks arriving during teardown are ignored.
        isDestroyed = true;
        if (lineMarginState != null) {
            EventBus.getDefault().removeStickyEvent(lineMarginState);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (didiMap != null) {
            didiMap.onDestroy();
            didiMap = null;
        }
        // The presenter is cleared here, and a later getPresenter call would create a new one.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        //移除依赖的VIEW
        removeBusinessView();
        // The view is registered only when line margins are enabled, so it is unregistered only if
        // registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info(TAG, "MapRouterViewV9: onKeyDown (" + keyCode + "," + event + ")");
        try {
            // A business view that is not a KeyEventHandler falls back to the RelativeLayout
            // handling.
            KeyEventHandler handler = (KeyEventHandler) businessView;
            if (handler != null) {
                return handler.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineMarginChangedEvent(LineMargin event) {
        Logger.info(TAG, "MapRouterViewV9: onLineMarginChangedEvent (" + event + ")");
        if (lineMarginView != null) {
            // The four edge views take their size from the event. Left and right change width, and
            // top and bottom change height.
            setViewSize(lineMarginView.findViewById(R.id.margin_left), event.left, ViewGroup.LayoutParams.MATCH_PARENT);
            setViewSize(lineMarginView.findViewById(R.id.margin_right), event.right, ViewGroup.LayoutParams.MATCH_PARENT);
            setViewSize(lineMarginView.findViewById(R.id.margin_top), ViewGroup.LayoutParams.MATCH_PARENT, event.top);
            setViewSize(lineMarginView.findViewById(R.id.margin_bottom), ViewGroup.LayoutParams.MATCH_PARENT, event.bottom);
        }
    }

    @Override
    public void onPause() {
        Logger.info(TAG, "MapRouterViewV9: onPause ()");
        // When the map is kept running on pause, the presenter also stays active, because every
        // pause step below is skipped.
        if (MapSettings.getInstance(getMapContext()).isMapKeptOnPause()) {
            return;
        }
        if (mapView != null) {
            mapView.onPause();
        }
        if (didiMap != null) {
            didiMap.onPause();
        }
        if (presenter != null) {
            presenter.setActive(false);
        }
    }

    /**
     * onResume has no matching keep-on-pause check, so resuming always resumes the map and
     * reactivates the presenter.
     */
    @Override
    public void onResume() {
        Logger.info(TAG, "MapRouterViewV9: onResume ()");
        if (mapView != null) {
            mapView.onResume();
        }
        if (didiMap != null) {
            didiMap.onResume();
        }
        if (presenter != null) {
            presenter.setActive(true);
        }
    }

    @Override
    public void onStart() {
        Logger.info(TAG, "MapRouterViewV9: onStart ()");
        if (mapView != null) {
            mapView.onStart();
        }
        if (didiMap != null) {
            didiMap.onStart();
        }
    }

    @Override
    public void onStop() {
        Logger.info(TAG, "MapRouterViewV9: onStop ()");
        if (mapView != null) {
            mapView.onStop();
        }
        if (didiMap != null) {
            didiMap.onStop();
        }
    }

    @Override
    public void setBestViewBottomMargin(int bottomMargin) {
        Logger.info(TAG, "MapRouterViewV9: setBestViewBottomMargin (" + bottomMargin + ")");
        // Only positive values are accepted. Zero or a negative value is ignored and posts no
        // event. Accepted values are treated as coming from outside.
        if (bottomMargin > 0) {
            setBestViewBottomMargin(bottomMargin, true);
            EventBus.getDefault().post(new BestViewBottomMarginEvent(bottomMargin));
        }
    }

    @Override
    public void setButtonBottomMargin(int bottomMargin) {
        Logger.info(TAG, "MapRouterViewV9: setButtonBottomMargin (" + bottomMargin + ")");
        // Only positive values are applied, and they are recorded as outer margins.
        if (bottomMargin > 0) {
            setButtonBottomMargin(bottomMargin, true);
        }
    }

    @Override
    public void setCustomDependenciesView(ViewGroup viewGroup) {
        Logger.info(TAG, "MapRouterViewV9: setCustomDependenciesView (" + viewGroup + ")");
        this.customDependenciesView = viewGroup;
        // A container without an id gets a fixed one, so it can be found by id later.
        if (viewGroup != null && viewGroup.getId() <= 0) {
            this.customDependenciesView.setId(R.id.didi_map_router_view_card_container_id);
        }
    }

    @Override
    public void setHHSfcType(String hhSfcType) {
        Logger.info(TAG, "MapRouterViewV9: setHHSfcType (" + hhSfcType + ")");
        this.hhSfcType = hhSfcType;
    }

    @Override
    @ApiMethod
    public void setIMapOperationCardListener(IMapOperationCardListener l) {
        this.mapOperationCardListener = l;
        if (dependenciesViewV2 != null) {
            dependenciesViewV2.setIMapOperationCardListener(l);
        }
    }

    @Override
    public void setMapLanguage(int language) {
        Logger.info(TAG, "MapRouterViewV9: setMapLanguage (" + language + ")");
        if (!isValidMapLanguage(language)) {
            return;
        }

        // If the map is not ready yet, the value is kept in mapLanguage and applied in onMapReady.
        if (didiMap != null) {
            didiMap.setLanguage(language);
        }
        this.mapLanguage = language;
    }

    @Override
    @Deprecated
    public void setPassengerHeaderHeight(int passengerHeaderHeight) {
        Logger.info(TAG, "MapRouterViewV9: setPassengerHeaderHeight (" + passengerHeaderHeight + ")");
    }

    @Override
    public void setPassengerInfoList(List<PassengerInfo> passengerInfoList) {
        Logger.info(TAG, "MapRouterViewV9: setPassengerInfoList (" + passengerInfoList + ")");
        this.passengerInfoList = passengerInfoList;
    }

    @Override
    public void setPlayOrderBottom(int playOrderBottomMargin) {
        Logger.info(TAG, "MapRouterViewV9: setPlayOrderBottom (" + playOrderBottomMargin + ")");
        this.playOrderBottomMargin = playOrderBottomMargin;
    }

    @Override
    public void setTrafficForPushListener(TrafficForPushListener trafficForPushListener) {
        Logger.info(TAG, "MapRouterViewV9: setTrafficForPushListener (" + trafficForPushListener + ")");
        this.trafficForPushListener = trafficForPushListener;
    }

    @Override
    public void setWidgetViewOptions(WidgetViewOptions options) {
        Logger.info(TAG, "MapRouterViewV9: setWidgetViewOptions (" + options + ")");
        // While the report button is hidden, the options created in init are kept and any caller's
        // options are ignored.
        if (FeatureSwitch.isReportBtnHidden()) {
            return;
        }
        this.widgetViewOptions = options;
    }
}
