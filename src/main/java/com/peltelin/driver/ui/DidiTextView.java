package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain text view the privacy dialog uses for its link lines.
 */
public class DidiTextView extends TextView {

    public DidiTextView(Context context) {
        this(context, null);
    }

    public DidiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
