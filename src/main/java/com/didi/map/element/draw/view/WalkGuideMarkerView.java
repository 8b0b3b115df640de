package com.didi.map.element.draw.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/** The label of a walking-guide POI on the parking line: its display name. */
public class WalkGuideMarkerView extends TextView {

    public WalkGuideMarkerView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.DKGRAY);
    }

    public void setPoiDisplayname(String name) {
        setText(name);
    }
}
