package com.peltelin.driver.order_serving.serving.view;

/** The serving page's slide button: its text and the fee shown beside it. */
public interface ISlidingButton {

    String getSliderText();

    void setSliderText(String text);

    void setSliderTextColor(int color);

    /** Size in pixels. */
    void setSliderTextSize(float size);

    void setFeeText(String title);

    /** Size in pixels. */
    void setFeeTextSize(float size);

    /** An empty title hides the title. */
    void setFeeTitle(String title);

    void setFeeTextColor(int textColor);

    void setFeeTextVisible(boolean showFee);
}
