package com.didi.sdk.map.mappoiselect.hpdeparturemarker;

import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;

/**
 * The departure pin of the pick-up page as the page holds it; keeps who wants to know when it has
 * settled.
 */
public class HpDepartureMarker {
    public DepartureMarkerView.OnFinishListener onFinishListener;

    /** Replaces the listener set before; null clears it. */
    public void setOnFinishListener(DepartureMarkerView.OnFinishListener listener) {
        this.onFinishListener = listener;
    }
}
