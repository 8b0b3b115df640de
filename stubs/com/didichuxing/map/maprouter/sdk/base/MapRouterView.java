// Stand-in for the map router SDK's map view: a layout holding the map, with the presenter that the order pages notify and drive.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MapRouterView extends RelativeLayout {
    private Presenter presenter;

    public MapRouterView(Context context) {
        super(context);
    }

    public MapRouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Created on first use, the same one until the view is dropped. */
    public MapRouterContract.Presenter getPresenter() {
        if (presenter == null) {
            presenter = new Presenter(getContext());
        }
        return presenter;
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
