package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltelin.driver.util.TextUtil;

public class RideTextView
  extends TextView
{
  public static final String ELLIPSIS = "...";
  
  public RideTextView(Context context)
  {
    this(context, null);
  }
  
  public RideTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public RideTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  /**
   * An empty or null text gives "" rather than null; a longer text keeps the first length
   * characters plus end, so "abcdef" with 3 gives "abc...". A negative length throws.
   */
  public String truncate(String txt, int length, String end)
  {
    String result;
    if (TextUtil.isEmpty(txt)) {
      result = "";
    } else if (txt.length() > length) {
      result = txt.substring(0, length) + end;
    } else {
      result = txt;
    }
     
    return result;
  }
  
  public String truncate(String txt, int length)
  {
    return truncate(txt, length, ELLIPSIS);
  }
  
  public void setTruncatedText(String txt, int length)
  {
    setTruncatedText(txt, length, ELLIPSIS);
  }
  
  public void setTruncatedText(String txt, int length, String end)
  {
    setText(truncate(txt, length, end));
  }
}
