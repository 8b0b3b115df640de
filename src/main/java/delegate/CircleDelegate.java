package delegate;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.StrokePattern;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/** A map engine's circle, as the map calls it. */
public interface CircleDelegate {
    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    Object getTag();

    void setStrokeWidth(float width) throws MapNotExistApiException;

    void setStrokeColor(int color) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    void setRadius(double radius) throws MapNotExistApiException;

    void setStrokePattern(StrokePattern pattern) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setCenter(LatLng center) throws MapNotExistApiException;
}
