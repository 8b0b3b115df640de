package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;

/** The bottom bar: the page's SliderBottom; a full slide goes to the listener. */
public class BottomBarView extends FrameLayout implements IBottomBarView {

    private final SliderBottom slider;

    public BottomBarView(Context context, ViewGroup container, String storeKey) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hh_main_bottom_bar_view, this, true);
        slider = findViewById(R.id.slider_bottom);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSlideFullListener(final SlideFullListener listener) {
        slider.setViewListener(() -> listener.onSlideFull(slider));
    }

    @Override
    public void setSlideText(String text) {
        slider.setSliderText(text);
    }

    @Override
    public String getSlideText() {
        return slider.getSliderText();
    }

    @Override
    public void setCostTitle(String title) {
        slider.setFeeTitle(title);
    }

    @Override
    public void setCostText(String text) {
        slider.setFeeText(text);
    }

    @Override
    public void setCostVisibility(boolean visible) {
        slider.setFeeTextVisible(visible);
    }

    @Override
    public void setClickable(boolean clickable) {
        slider.setClickable(clickable);
    }
}
