package com.peltelin.driver.order_serving.serving.component.bottombar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;

public class BottomBarComponent extends BaseComponent<IBottomBarView, BottomBarPresenter> {
    @Override
    public IBottomBarView createView(Context context, ViewGroup container, String storeKey) {
        return new BottomBarView(context, container, storeKey);
    }

    @Override
    public BottomBarPresenter createPresenter(Context context, String storeKey) {
        return new BottomBarPresenter(context);
    }

    @Override
    public void bindPresenter(IBottomBarView view, BottomBarPresenter presenter) {
        // The slide listener is only set when both sides exist; otherwise sliding the bar does
        // nothing.
        if (view != null && presenter != null){
            view.setSlideFullListener(new IBottomBarView.SlideFullListener() {
                @Override
                public void onSlideFull(View v) {
                    // The view only forwards the gesture; the presenter decides what a full slide
                    // means.
                    presenter.onSlideFull();
                }
            });
        }
    }
}
