package com.peltelin.driver.order_serving.serving.component.serial;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;

/** The card of the next order in series (taken while this trip runs); the host shows and hides it. */
public class SerialOrderComponent extends BaseComponent<SerialOrderView, SerialOrderPresenter> {

    public interface VisibleController {
        void onHide();

        void onShow();

        boolean isVisible();
    }

    private final VisibleController visibleController;

    public SerialOrderComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    public SerialOrderView createView(Context context, ViewGroup container, String storeKey) {
        return new SerialOrderView(context);
    }

    @Override
    public SerialOrderPresenter createPresenter(Context context, String storeKey) {
        return new SerialOrderPresenter(context, visibleController);
    }
}
