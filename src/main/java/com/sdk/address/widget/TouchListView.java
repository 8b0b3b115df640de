package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The address pages' list of places. */
public class TouchListView extends ListView {

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
