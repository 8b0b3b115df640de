package delegate;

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
import listener.ClickListener;

/** A map engine's marker, as the map calls it. */
public interface MarkerDelegate {
    void setSnippet(String text) throws MapNotExistApiException;

    void setDrawOrder(int drawOrder) throws MapNotExistApiException;

    void setAnchor(PointF fromPixel) throws MapNotExistApiException;

    boolean isDraggable() throws MapNotExistApiException;

    boolean isInfoWindowShown() throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setOnMarkerListener(ClickListener listener) throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    void setFlat(boolean flat) throws MapNotExistApiException;

    void setDraggable(boolean draggable) throws MapNotExistApiException;

    void setAnchor(float anchorX, float anchorY) throws MapNotExistApiException;

    void setInfoWindowAnchor(float anchorX, float anchorY) throws MapNotExistApiException;

    PointF getAnchor() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void showInfoWindow() throws MapNotExistApiException;

    boolean isOnMap() throws MapNotExistApiException;

    boolean isSelected() throws MapNotExistApiException;

    void setSelected(boolean selected) throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setTouchable(boolean touchable) throws MapNotExistApiException;

    void setClickable(boolean clickable) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;

    void setTouchableContent(String touchableContent) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setIconSize(int width, int height) throws MapNotExistApiException;

    void setMaxZoom(int maxZoom) throws MapNotExistApiException;

    void setOffset(PointF pt);

    Rect getBounds() throws MapNotExistApiException;

    Rect getScreenBounds() throws MapNotExistApiException;

    Object getTag();

    void setOnMarkerDragListener(Map.OnMarkerDragListener listener, MapHolder aMap) throws MapNotExistApiException;

    Map.OnMarkerDragListener getOnMarkerDragListener(MapHolder aMap) throws MapNotExistApiException;

    void setOnMarkerMoveListener(Map.OnMarkerMoveListener listener, MapHolder aMap) throws MapNotExistApiException;

    void setOnMarkerClickListener(Map.OnMarkerClickListener listener, MapHolder aMap) throws MapNotExistApiException;

    Map.OnMarkerClickListener getOnMarkerClickListener(MapHolder aMap) throws MapNotExistApiException;

    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapHolder map) throws MapNotExistApiException;

    InfoWindow getInfoWindow() throws MapNotExistApiException;

    InfoWindow getInfoWindowAt(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener, MapHolder map) throws MapNotExistApiException;

    void setInfoWindowEnabled(boolean enabled) throws MapNotExistApiException;

    void setOverlayIcon(GroundOverlay ground, BitmapDescriptor icon);

    void setAllowOverlap(boolean allowOverlap) throws MapNotExistApiException;

    void setRotation(float rotateAngle) throws MapNotExistApiException;

    void setPosition(LatLng position) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void setIcon(MarkerIcon icon) throws MapNotExistApiException;

    void setStyle(MarkerStyle style) throws MapNotExistApiException;

    void setIconFromDescriptor(Context ctx, BitmapDescriptor icon) throws MapNotExistApiException;
}
