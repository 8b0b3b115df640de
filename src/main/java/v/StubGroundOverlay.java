package v;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.OverlayLoadListener;
import com.didi.common.map.model.OverlayMap;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import delegate.GroundOverlayDelegate;
import listener.ClickListener;

/**
 * No-op ground overlay; images, tiles, listeners and positions are discarded, and no listener
 * passed here is ever called.
 */
public class StubGroundOverlay implements GroundOverlayDelegate {

    public StubGroundOverlay(String apiKey) {
    }

    /**
     * Returns null, so callers reading the position must handle a missing value.
     */
    @Override
    public GeoPoint getPosition() {
        return null;
    }

    @Override
    public void setImage(Bitmap bmp) throws MapNotExistApiException {

    }

    @Override
    public String getId() throws MapNotExistApiException {
        // An empty id rather than null, matching the circle and marker stubs.
        return "";
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setBearing(double bearing) throws MapNotExistApiException {

    }

    /**
     * The index is never range-checked, so an out-of-range index does not throw.
     */
    @Override
    public void setPositionAt(int index, LatLng position) {

    }

    /**
     * The listener is dropped, so click callbacks never fire.
     */
    @Override
    public void setOnOverlayClickListener(ClickListener listener) throws MapNotExistApiException {

    }

    @Override
    public void setWidth(int width) throws MapNotExistApiException {

    }

    /**
     * Neither the tile listener nor the map is kept, so tile-load callbacks never arrive.
     */
    @Override
    public void setOnTileLoadListener(Map.TileLoadListener tileLoadListener, OverlayMap map) throws MapNotExistApiException {

    }

    @Override
    public void setPoints(List<LatLng> pointList) throws MapNotExistApiException {

    }

    @Override
    public void setOpaque(boolean opaque) {

    }

    @Override
    public void setCacheSize(int cacheSize) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setMinZoom(int zoom) throws MapNotExistApiException {

    }

    @Override
    public void setPositionAnchor(int index, LatLng anchorPoint, int width, int height) {

    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setAlignment(int alignStyle) throws MapNotExistApiException {

    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setTransparency(float transparency) throws MapNotExistApiException {

    }

    /**
     * The array is not read, so an empty or null array is accepted.
     */
    @Override
    public void setTileOverlays(OverlayLoadListener.TileOverlay[] tileOverlays) throws MapNotExistApiException {

    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    /**
     * The load listener is never invoked, so code waiting on it for completion will wait forever.
     */
    @Override
    public void setOnOverlayLoadListener(OverlayLoadListener listener) throws MapNotExistApiException {

    }
}
