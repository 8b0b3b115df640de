package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltelin.driver.util.FontUtils;

public class RideButton
  extends Button
{
  public RideButton(Context context)
  {
    super(context);
    applyFont();
  }
  
  public RideButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    applyFont();
  }
  
  public RideButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    applyFont();
  }
  
  /**
   * Without a shared typeface the platform default font stays.
   */
  public final void applyFont()
  {
    Typeface typeface = FontUtils.getTypeface();
    if (typeface != null) {
      super.setTypeface(typeface);
    }
  }
}
