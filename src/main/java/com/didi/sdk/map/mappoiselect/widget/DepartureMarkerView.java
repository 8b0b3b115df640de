package com.didi.sdk.map.mappoiselect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The departure pin at the map centre of the pick-up page.
 */
public class DepartureMarkerView extends FrameLayout {

    /** Told when the pin has settled after a camera move. */
    public interface OnFinishListener {
        void onFinish();
    }

    public DepartureMarkerView(Context context) {
        super(context);
    }

    public DepartureMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
