package com.peltelin.driver.order_serving.serving.component.map;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;

/** The serving page's map with the routes of the order's stages. */
public class FlowMapComponent extends BaseComponent<FlowMapView, FlowMapPresenter> {

    @Override
    public FlowMapView createView(Context context, ViewGroup container, String storeKey) {
        return new FlowMapView(context);
    }

    @Override
    public FlowMapPresenter createPresenter(Context context, String storeKey) {
        return new FlowMapPresenter(context);
    }
}
