package delegate;

import android.graphics.Bitmap;
import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.OverlayLoadListener;
import com.didi.common.map.model.OverlayMap;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import java.util.List;
import listener.ClickListener;

/** A map engine's ground (image) overlay, as the map calls it. */
public interface GroundOverlayDelegate {
    GeoPoint getPosition();

    void setImage(Bitmap bmp) throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setBearing(double bearing) throws MapNotExistApiException;

    void setPositionAt(int index, LatLng position);

    void setOnOverlayClickListener(ClickListener listener) throws MapNotExistApiException;

    void setWidth(int width) throws MapNotExistApiException;

    void setOnTileLoadListener(Map.TileLoadListener tileLoadListener, OverlayMap map) throws MapNotExistApiException;

    void setPoints(List<LatLng> pointList) throws MapNotExistApiException;

    void setOpaque(boolean opaque);

    void setCacheSize(int cacheSize) throws MapNotExistApiException;

    Object getTag();

    void setMinZoom(int zoom) throws MapNotExistApiException;

    void setPositionAnchor(int index, LatLng anchorPoint, int width, int height);

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void setAlignment(int alignStyle) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void setTransparency(float transparency) throws MapNotExistApiException;

    void setTileOverlays(OverlayLoadListener.TileOverlay[] tileOverlays) throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setOnOverlayLoadListener(OverlayLoadListener listener) throws MapNotExistApiException;
}
