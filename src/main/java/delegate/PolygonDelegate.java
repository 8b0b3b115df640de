package delegate;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolygonPattern;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import java.util.List;

/** A map engine's polygon, as the map calls it. */
public interface PolygonDelegate {
    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setPoints(List<LatLng> pointList) throws MapNotExistApiException;

    Object getTag();

    void setPattern(PolygonPattern pattern) throws MapNotExistApiException;

    void setStrokeColor(int color) throws MapNotExistApiException;

    void setStrokeWidth(int width) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;
}
