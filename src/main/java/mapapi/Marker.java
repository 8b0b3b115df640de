package mapapi;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapCallback;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.MarkerAdapter;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Map marker with icon, position, info window, listeners and animation controls.
 */
public interface Marker extends BaseOverlay {
    /**
     * Only this method declares no MapNotExistApiException.
     */
    void setOverlay(BitmapCallback callback, BitmapDescriptor descriptor);

    void setTitle(String title) throws MapNotExistApiException ;

    void setSnippet(String snippet) throws MapNotExistApiException ;

    void setPosition(LatLng position) throws MapNotExistApiException ;

    /**
     * The anchor sets which point of the icon sits on the position.
     */
    void setAnchor(PointF anchor) throws MapNotExistApiException ;

    void setOffset(PointF offset) throws MapNotExistApiException ;

    void setDraggable(boolean draggable) throws MapNotExistApiException ;

    void setRotation(float rotation) throws MapNotExistApiException ;

    void setFlat(boolean flat) throws MapNotExistApiException ;

    void setIconSize(int width, int height) throws MapNotExistApiException ;

    void setTouchableContent(String content) throws MapNotExistApiException ;

    void startAnimation(Animation animation) throws MapNotExistApiException ;

    void setMaxZoom(int offset) throws MapNotExistApiException ;

    void setScale(float scale, float speed) throws MapNotExistApiException ;

    PointF getAnchor() throws MapNotExistApiException ;

    boolean isIconVisible() throws MapNotExistApiException ;

    boolean isOnMap() throws MapNotExistApiException ;

    Rect getMarkerBounds() throws MapNotExistApiException ;

    Rect getInfoWindowBounds() throws MapNotExistApiException ;

    List<LatLng> getPoints() throws MapNotExistApiException ;

    void setTouchable(boolean touchable) throws MapNotExistApiException ;

    void setInfoWindowEnabled(boolean enable) throws MapNotExistApiException ;

    void setInfoWindowOffset(float offsetX, float offsetY) throws MapNotExistApiException ;

    void setAlwaysShowInfoWindow(boolean alwaysShow) throws MapNotExistApiException ;

    void setSelected(boolean selected) throws MapNotExistApiException ;

    void setDrawOrder(int drawOrder) throws MapNotExistApiException ;

    boolean isDraggable() throws MapNotExistApiException ;

    boolean isInfoWindowShown() throws MapNotExistApiException ;

    void setAlpha(float alpha) throws MapNotExistApiException ;

    void setMarkerIcon(MarkerOptions bitmapDescriptor) throws MapNotExistApiException ;

    void setIconFromDescriptor(Context context, BitmapDescriptor location) throws MapNotExistApiException ;

    /**
     * Listener setters take the MapMarker that is passed back to the listener as the event source.
     */
    void setOnClickListener(Map.OnMarkerClickListener listener, MapMarker hwOverlay) throws MapNotExistApiException ;

    void setOnMarkerDragListener(Map.OnMarkerDragListener listener, MapMarker hwOverlay) throws MapNotExistApiException ;

    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener, MapMarker hwOverlay) throws MapNotExistApiException
            ;

    void setOnInfoWindowDragListener(Map.OnInfoWindowDragListener listener, MapMarker hwOverlay) throws MapNotExistApiException ;

    void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, MapMarker marker) throws MapNotExistApiException ;

    Map.OnMarkerClickListener getOnMarkerClickListener(MapMarker marker) throws MapNotExistApiException ;

    Map.OnInfoWindowClickListener getOnInfoWindowClickListener(MapMarker marker) throws MapNotExistApiException ;

    void hideInfoWindow() throws MapNotExistApiException ;

    void setIconAdapter(final MarkerAdapter imarkeradapter) throws MapNotExistApiException ;

    InfoWindow getInfoWindow() throws MapNotExistApiException ;

    /**
     * Returns the info window laid out for the requested adapter position.
     */
    InfoWindow getInfoWindowView(Map.InfoWindowAdapter.Position position) throws
            MapNotExistApiException ;

    void setBubbleStyle(bubble.BubbleStyle bubbleStyle) throws MapNotExistApiException ;

    void setClickable(boolean clickable) throws MapNotExistApiException ;

}
