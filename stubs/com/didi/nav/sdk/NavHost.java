// Stand-in for the navigation SDK's host: the context it hands the widgets it shows over the map (their views, map and passengers).
package com.didi.nav.sdk;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

public final class NavHost {
    private NavHost() {
    }

    /** What the host gives a widget presenter; the host implements it. */
    public interface NavContext {
        Context getMapContext();

        MapView getMapView();

        WidgetViewOptions getWidgetViewOptions();

        View getBottomView();

        View getPassengerInfoView();

        View getTitleView();

        View getMsgView();

        List<PassengerInfo> getPassengerInfoList();

        /** Shows the widget over the map. */
        void attachWidget(View widget);

        /** Takes every attached widget off the map. */
        void removeWidgets();
    }
}
