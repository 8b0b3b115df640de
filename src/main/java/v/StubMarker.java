package v;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.GroundOverlay;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapHolder;
import com.didi.common.map.model.MarkerIcon;
import com.didi.common.map.model.MarkerStyle;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.ArrayList;
import java.util.List;

import delegate.MarkerDelegate;
import listener.ClickListener;

/**
 * No-op marker; nothing is drawn, no listener is stored or called, and getters return fixed
 * defaults, with some returning null rather than empty objects.
 */
public class StubMarker implements MarkerDelegate {

    /**
     * All arguments are ignored; the only difference between the two constructors is which
     * overload a caller picks.
     */
    public StubMarker(String apiKey, int OFF_WITH_TIMES, String hideLabel) {
    }

    /**
     * Title and snippet text are ignored, so the marker holds no text.
     */
    public StubMarker(String apiKey, String text, String snippet) {
}

    @Override
    public void setSnippet(String text) throws MapNotExistApiException {

    }

    @Override
    public void setDrawOrder(int drawOrder) throws MapNotExistApiException {

    }

    @Override
    public void setAnchor(PointF fromPixel) throws MapNotExistApiException {

    }

    @Override
    public boolean isDraggable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isInfoWindowShown() throws MapNotExistApiException {
        return false;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Returns an empty id, not null, so it can be compared safely.
        return "";
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setOnMarkerListener(ClickListener listener) throws MapNotExistApiException {

    }

    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {
        // A new empty list on each call, so callers can iterate it without a null check; changes
        // to it are not kept.
        return new ArrayList<LatLng>();
    }

    @Override
    public void setFlat(boolean flat) throws MapNotExistApiException {

    }

    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {

    }

    /**
     * Anchor values are neither range-checked nor stored, so getAnchor still returns null
     * afterwards.
     */
    @Override
    public void setAnchor(float anchorX, float anchorY) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowAnchor(float anchorX, float anchorY) throws MapNotExistApiException {

    }

    @Override
    public PointF getAnchor() throws MapNotExistApiException {
        // Returns null rather than a default point, so callers must null-check before reading x or
        // y.
        return null;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    /**
     * isInfoWindowShown stays false after this call.
     */
    @Override
    public void showInfoWindow() throws MapNotExistApiException {

    }

    @Override
    public boolean isOnMap() throws MapNotExistApiException {
        // Always false; the marker is never reported as placed on a map.
        return false;
    }

    @Override
    public boolean isSelected() throws MapNotExistApiException {
        // Always false even after setSelected(true).
        return false;
    }

    @Override
    public void setSelected(boolean selected) throws MapNotExistApiException {

    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setTouchable(boolean touchable) throws MapNotExistApiException {

    }

    @Override
    public void setClickable(boolean clickable) throws MapNotExistApiException {

    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {

    }

    @Override
    public void setTitle(String title) throws MapNotExistApiException {

    }

    @Override
    public void setTouchableContent(String touchableContent) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setIconSize(int width, int height) throws MapNotExistApiException {

    }

    @Override
    public void setMaxZoom(int maxZoom) throws MapNotExistApiException {

    }

    @Override
    public void setOffset(PointF pt) {

    }

    @Override
    public Rect getBounds() throws MapNotExistApiException {
        // Both bounds getters return null, so hit-testing or layout code must handle a missing
        // rectangle.
        return null;
    }

    @Override
    public Rect getScreenBounds() throws MapNotExistApiException {
        return null;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setOnMarkerDragListener(Map.OnMarkerDragListener listener, MapHolder aMap) throws MapNotExistApiException {

    }

    /**
     * Returns null even right after a drag listener has been set, because setters here do not
     * store listeners.
     */
    @Override
    public Map.OnMarkerDragListener getOnMarkerDragListener(MapHolder aMap) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setOnMarkerMoveListener(Map.OnMarkerMoveListener listener, MapHolder aMap) throws MapNotExistApiException {

    }

    @Override
    public void setOnMarkerClickListener(Map.OnMarkerClickListener listener, MapHolder aMap) throws MapNotExistApiException {

    }

    /**
     * Returns null whatever click listener was set.
     */
    @Override
    public Map.OnMarkerClickListener getOnMarkerClickListener(MapHolder aMap) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapHolder map) throws MapNotExistApiException {

    }

    @Override
    public InfoWindow getInfoWindow() throws MapNotExistApiException {
        // Both info-window getters return null, and the position argument is ignored.
        return null;
    }

    @Override
    public InfoWindow getInfoWindowAt(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener, MapHolder map) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * Neither argument is read, so null values are accepted.
     */
    @Override
    public void setOverlayIcon(GroundOverlay ground, BitmapDescriptor icon) {

    }

    @Override
    public void setAllowOverlap(boolean allowOverlap) throws MapNotExistApiException {

    }

    @Override
    public void setRotation(float rotateAngle) throws MapNotExistApiException {

    }

    @Override
    public void setPosition(LatLng position) throws MapNotExistApiException {

    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setIcon(MarkerIcon icon) throws MapNotExistApiException {

    }

    @Override
    public void setStyle(MarkerStyle style) throws MapNotExistApiException {

    }

    /**
     * The context and descriptor are not used, so no bitmap is loaded.
     */
    @Override
    public void setIconFromDescriptor(Context ctx, BitmapDescriptor icon) throws MapNotExistApiException {

    }

}
