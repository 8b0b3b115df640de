package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.view.View;

import com.didi.sdk.business.view.base.IBaseView;

/** The serving page's bottom bar: a slider with the next step's text and the trip's fee. */
public interface IBottomBarView extends IBaseView {

    interface SlideFullListener {
        void onSlideFull(View v);
    }

    void setSlideFullListener(SlideFullListener listener);

    void setSlideText(String text);

    String getSlideText();

    void setCostTitle(String title);

    void setCostText(String text);

    void setCostVisibility(boolean visible);

    void setClickable(boolean clickable);
}
