package com.peltelin.driver.order_serving.serving.view;

import slider.SlideCompleteListener;

public interface ISliderBottom extends ISlidingButton {

   /**
    * The listener fires once per completed slide; further completions are ignored until
    * unlockAfterDelay reopens the slider.
    */
   void setViewListener(SlideCompleteListener selListener);

   void setClickable(boolean clickable);

}
