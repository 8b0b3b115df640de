package com.peltelin.driver.order_serving.serving.component.recommendpsg;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgCardView;

/** The recommended-passenger card of the serving page; the host shows and hides it through the controller. */
public class RecommendPsgCardComponent extends BaseComponent<IRecommendPsgCardView, RecommendPsgCardPresenter> {

    public interface VisibleController {
        void onHide();

        void onShow();

        boolean isVisible();
    }

    private final VisibleController visibleController;

    public RecommendPsgCardComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    public IRecommendPsgCardView createView(Context context, ViewGroup container, String storeKey) {
        return new RecommendPsgCardView(context);
    }

    @Override
    public RecommendPsgCardPresenter createPresenter(Context context, String storeKey) {
        return new RecommendPsgCardPresenter(context, visibleController);
    }
}
