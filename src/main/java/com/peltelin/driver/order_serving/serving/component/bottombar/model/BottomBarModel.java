package com.peltelin.driver.order_serving.serving.component.bottombar.model;

/** What the bottom bar shows: the slide text, whether it slides, and the fee with its title. */
public class BottomBarModel {
    public String mSlideText;
    public boolean mIsSlide;
    public boolean mIsShowCost;
    public String mCostTitle;
    public String mCostText;
}
