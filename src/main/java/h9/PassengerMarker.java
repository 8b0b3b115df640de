package h9;

import com.didi.map.outer.model.LatLng;

import n8.MarkerLayer;

/**
 * One passenger's markers as the drawer keeps them: a marker set made on the drawer's marker layer. Its time
 * stamp is that of the last fix shown; 0 means the position went stale and the marker is gray, pinned where it
 * was with the delayed-position tip.
 */
public class PassengerMarker extends PassengerMarkerSet {
    /** Seconds a move to a new fix is asked to take (the set shortens it by one). */
    public static final int MOVING_ANIM_SECONDS = 3;
    /** Metres from the pick-up point within which the passenger counts as near. */
    public static final int NEAR_DISTANCE = 200;

    public PassengerMarker(String id, int dataSource, int mode) {
        super(id, MOVING_ANIM_SECONDS, NEAR_DISTANCE);
    }

    public long getTimestamp() {
        return getLastUpdateTime();
    }

    public void initMarker(MarkerLayer layer, int iconRes, int arrowRes, int zIndex, LatLng position, double distance) {
        createMarkers(layer, iconRes, arrowRes, zIndex, position, distance);
    }

    public void updateLocation(int zIndex, LatLng position, double distance) {
        updateMarkers(zIndex, position, distance);
    }

    public void setDirection(float direction) {
        setArrowRotation(direction);
    }

    /** A marker with a fresh fix loses the delayed-position tip. */
    public void updateMarkerState() {
        if (getTimestamp() != 0) {
            removeDelayedPosTipMarker();
        }
    }

    public void stopMoving() {
        stopMovingAnim();
    }

    public void clearPendingAnim() {
        stopShiningAnim();
    }

    /** Pins the stale marker at the position: circles hidden, the delayed-position tip at the level. */
    public void moveTo(MarkerLayer layer, int zIndex, LatLng position) {
        resetLastUpdateTime();
        hideMarkers();
        createDelayedPosTipMarker(layer, zIndex, position);
    }

    public void remove() {
        removeAllMarkers();
    }
}
