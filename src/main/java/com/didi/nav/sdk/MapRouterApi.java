package com.didi.nav.sdk;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didichuxing.map.maprouter.sdk.base.IMapOperationCardListener;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

import service.ServiceHandle;
import traffic.TrafficForPushListener;

/** The map router's API to the pages over it. */
public final class MapRouterApi {
    private MapRouterApi() {
    }

    /**
     * What a map router view does for the order pages: its map and lifecycle, the views they lay over the map
     * (title, message, passenger, bottom, business), the margins the best view and the buttons keep, and the
     * play-order mode.
     */
    public interface Listener {
        View.OnClickListener getBackBtnClickListener();

        int getBestViewBottomMargin();

        View getBottomView();

        int getButtonBottomMargin();

        ViewGroup getDependenciesView();

        ViewGroup getDependenciesViewV2();

        DidiMap getDidiMap();

        ServiceHandle getFeeLabelData();

        String getHHSfcType();

        ViewGroup getMainView();

        Context getMapContext();

        MapView getMapView();

        View getMsgView();

        int getOuterBestViewBottomMargin();

        int getOuterButtonBottomMargin();

        int getPassengerHeaderHeight();

        List<PassengerInfo> getPassengerInfoList();

        View getPassengerInfoView();

        int getPlayOrderBottomMargin();

        View getPlayOrderEndView();

        int getPlayOrderMapBottomMargin();

        int getPlayOrderMapLeftMargin();

        int getPlayOrderMapRightMargin();

        boolean getPlayOrderMode();

        View getPlayOrderStartView();

        MapRouterContract.Presenter getPresenter();

        RectF getSfcTravelDetailBestView();

        View getStatusbarView();

        View getTitleView();

        TrafficForPushListener getTrafficForPushListener();

        WidgetViewOptions getWidgetViewOptions();

        View setStatusbarView(View statusbarView);

        void setShowBackInLightNavCard(boolean showBack, View.OnClickListener backBtnClickListener);

        void startPlayOrder(int playOrderBottomMargin);

        View setTitleBarView(View titleView);

        boolean isTitleBarSupported();

        void stopPlayOrder();

        void removeBusinessView();

        void relayout();

        void updateFeeLabelData(ServiceHandle feeLabelData);

        View setMsgView(View msgView);

        void setPlayOrderStartEndMarkerView(View playOrderStartView, View playOrderEndView);

        boolean isShowBackBtn();

        void setPlayOrderMapMargin(int playOrderMapBottomMargin, int playOrderMapLeftMargin, int playOrderMapRightMargin);

        View setBottomView(View bottomView);

        void updateSfcTravelDetailBestView(RectF sfcTravelDetailBestView);

        void setBestViewBottomMargin(int bottomMargin, boolean isFromOuter);

        void setButtonBottomMargin(int bottomMargin, boolean isFromOuter);

        void addBusinessView(View businessView);

        View setPassengerInfoView(View passengerInfoView);

        int getPassengerInfoContainerHeight(int orderStatus);

        boolean isOnKeyDownAction();

        void onCreate(Bundle savedInstanceState);

        void onDestroy();

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onPause();

        void onResume();

        void onStart();

        void onStop();

        void setBestViewBottomMargin(int bottomMargin);

        void setButtonBottomMargin(int bottomMargin);

        void setCustomDependenciesView(ViewGroup viewGroup);

        void setHHSfcType(String hhSfcType);

        void setIMapOperationCardListener(IMapOperationCardListener l);

        void setMapLanguage(int language);

        void setPassengerHeaderHeight(int passengerHeaderHeight);

        void setPassengerInfoList(List<PassengerInfo> passengerInfoList);

        void setPlayOrderBottom(int playOrderBottomMargin);

        void setTrafficForPushListener(TrafficForPushListener trafficForPushListener);

        void setWidgetViewOptions(WidgetViewOptions options);
    }
}
