package com.peltelin.driver.order_serving.serving.component.passengerinfo;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.IPassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;

/** The passenger card of the serving page. */
public class PassengerInfoComponent extends BaseComponent<IPassengerInfoView, PassengerInfoPresenter> {

    @Override
    public IPassengerInfoView createView(Context context, ViewGroup container, String storeKey) {
        return new PassengerInfoView(context);
    }

    @Override
    public PassengerInfoPresenter createPresenter(Context context, String storeKey) {
        return new PassengerInfoPresenter(context);
    }
}
