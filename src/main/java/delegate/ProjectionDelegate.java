package delegate;

import android.content.Context;
import android.graphics.PointF;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/** A map engine's projection between screen and map, as the map calls it. */
public interface ProjectionDelegate {
    VisibleRegion getVisibleRegion() throws MapNotExistApiException;

    PointF toScreenLocation(LatLng latLng) throws MapNotExistApiException;

    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;

    double metersPerPixel(double latitude) throws MapNotExistApiException;
}
