package recommendmarker;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

import departure.DepartureMarker;

/**
 * A recommended departure marker as the recommend controller drives it: the app's departure marker (name
 * bubble, direction, pulse, click) with the controller's calls: enabled, highlighted, names shown for all.
 */
public class Marker extends DepartureMarker {

    /** Told when the enabled marker is tapped while the map centre is elsewhere. */
    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    public Marker(Context context, Map map) {
        super(context, map);
    }

    public void setListener(final OnMarkerClickListener listener) {
        setListener(listener == null ? null : (Callback) changed -> {
            if (enabled) {
                listener.onMarkerClick(Marker.this);
            }
        });
    }

    public void setName(String name) {
        setDepartureName(name);
    }

    /** Names on every marker, or only when the bubble is asked for. */
    public void setShowAll(boolean showAll) {
        nameVisible = showAll;
    }

    public void showBubble() {
        setNameVisible(true);
    }

    /** A disabled marker (the departure sits on it) doesn't answer taps. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
        if (highlighted) {
            startSensingCircle(position);
        } else {
            clearSensingCircle();
        }
    }

    /** Redraws the marker with its name shown or not, at its screen point. */
    public void updateView() {
        updateScreenPoint();
        setNameVisible(nameVisible);
    }

    public void moveTo(LatLng latLng) {
        position = latLng;
        if (getMarker() != null) {
            getMarker().setPosition(latLng);
        }
        updateScreenPoint();
    }

    public void resetPosition() {
        moveTo(position);
    }

    public Rect getRect() {
        return getMarkerBounds();
    }

    public void remove() {
        removeMarker();
    }
}
