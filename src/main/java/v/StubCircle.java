package v;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.StrokePattern;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import delegate.CircleDelegate;

/**
 * No-op circle used when no real map engine is present; setters discard their values and getters
 * return fixed defaults, so nothing set here can be read back.
 */
public class StubCircle implements CircleDelegate {

    /**
     * The key is ignored and nothing is stored, so any value, including null, is accepted.
     */
    public StubCircle(String apiKey) {
    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Returns an empty string rather than null, so callers that use the id as a map key or
        // compare it will not hit a null.
        return "";
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setStrokeWidth(float width) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {

    }

    @Override
    public void setStrokePattern(StrokePattern pattern) throws MapNotExistApiException {

    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        // Always false even after setVisible(true), since the visibility flag is never stored.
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

    @Override
    public void setCenter(LatLng center) throws MapNotExistApiException {

    }
}
