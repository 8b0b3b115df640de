package mapapi;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolygonStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Polygon overlay whose shape, colors, stroke and style can be changed after creation.
 */
public interface PolygonOverlay extends BaseOverlay {
    void setPoints(List<LatLng> latLngs) throws MapNotExistApiException;

    void setFillColor(int fillColor) throws MapNotExistApiException;

    void setStrokeColor(int strokeColor) throws MapNotExistApiException;

    void setStrokeWidth(int strokeWidth) throws MapNotExistApiException;

    void setStyle(PolygonStyle style) throws MapNotExistApiException;
}
