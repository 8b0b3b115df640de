package mapapi;

import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * 地图上的圆形标记<br>
 */
public interface Circle extends BaseOverlay {

    /**
     * Circle overlay settings; radius here is a double, differing from CircleRadiusHolder.
     */
    void setRadius(double radius) throws MapNotExistApiException;

    void setStrokeColor(int strokeColor) throws MapNotExistApiException;

    void setStrokeWidth(float width)throws MapNotExistApiException;

    void setFillColor(int fillColor) throws MapNotExistApiException;

    void setCenter(LatLng center) throws MapNotExistApiException;

    void setOverlay(CircleOptions options) throws MapNotExistApiException;
}
