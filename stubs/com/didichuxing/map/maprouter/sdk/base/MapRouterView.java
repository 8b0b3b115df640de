// Stand-in for the map router SDK's map view: a layout holding the map, with the presenter that the order pages notify.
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
            presenter = new Presenter();
        }
        return presenter;
    }

    /** Keeps whether the bill covers the map. */
    public static class Presenter implements MapRouterContract.Presenter {
        public boolean billShown;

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
