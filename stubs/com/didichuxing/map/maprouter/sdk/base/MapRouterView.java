// Stand-in for the map router SDK's map view: the app's own map router view (com.didi.nav.sdk.MapRouterViewV9), whose presenter navigates through the scene dispatcher (Presenter below).
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.nav.sdk.MapRouterViewV9;

public class MapRouterView extends MapRouterViewV9 {

    public MapRouterView(Context context) {
        super(context);
    }

    public MapRouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps whether the bill covers the map; navigates through the scene dispatcher (see RouteScenePresenter). */
    public static class Presenter extends NavigatorImpl implements MapRouterContract.Presenter {
        public boolean billShown;

        public Presenter(Context context) {
            super(context);
        }

        @Override
        public void onBillShown() {
            billShown = true;
        }

        @Override
        public void onBillHidden() {
            billShown = false;
        }
    }
}
