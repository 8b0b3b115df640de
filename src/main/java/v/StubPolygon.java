package v;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolygonPattern;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import delegate.PolygonDelegate;

/**
 * No-op polygon; points, colors and pattern are dropped, and every getter returns a fixed default.
 */
public class StubPolygon implements PolygonDelegate {

    /**
     * The key is ignored, so any value, including null, is accepted.
     */
    public StubPolygon(String apiKey) {
    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Unlike the other stubs, this returns null rather than an empty string, so callers must
        // guard against null before using the id.
        return null;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    /**
     * The list is neither copied nor read, so an empty or null list is accepted without error.
     */
    @Override
    public void setPoints(List<LatLng> pointList) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setPattern(PolygonPattern pattern) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeWidth(int width) throws MapNotExistApiException {

    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {

    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        // Always false whatever setVisible was given.
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }
}
