package h9;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.Marker;

/** An animator's update listener that changes one marker. */
public abstract class MarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Marker marker;

    public MarkerUpdateListener(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }
}
