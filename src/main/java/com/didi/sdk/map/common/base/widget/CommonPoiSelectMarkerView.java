package com.didi.sdk.map.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pin at the map centre of the poi-select pages.
 */
public class CommonPoiSelectMarkerView extends FrameLayout {

    /** Told when the pin has settled after a camera move. */
    public interface FinishListener {
        void onFinish();
    }

    public CommonPoiSelectMarkerView(Context context) {
        super(context);
    }

    public CommonPoiSelectMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
