package v;

import android.content.Context;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import delegate.ProjectionDelegate;

/**
 * Projection that maps every input to the origin; results are fresh objects, never null, so
 * callers can dereference them.
 */
public class StubProjection implements ProjectionDelegate {

    public StubProjection(String apiKey) {
    }

    @Override
    public VisibleRegion getVisibleRegion() throws MapNotExistApiException {
        // All four corners are (0, 0), giving a zero-area region, so any bounds check against it
        // matches only that single point.
        return new VisibleRegion(new LatLng(0, 0), new LatLng(0, 0), new LatLng(0, 0), new LatLng(0, 0));
    }

    @Override
    public PointF toScreenLocation(LatLng latLng) throws MapNotExistApiException {
        // Every coordinate maps to screen pixel (0, 0).
        return new PointF(0, 0);

    }

    @Override
    public LatLng fromScreenLocation(PointF point) throws MapNotExistApiException {
        return new LatLng(0, 0);
    }

    @Override
    public double metersPerPixel(double latitude) throws MapNotExistApiException {
        // Zero meters per pixel; dividing a distance by this value gives infinity or NaN rather
        // than throwing.
        return 0;
    }

    /**
     * The second constructor ignores the context too, so it behaves exactly like the key-only one.
     */
    public StubProjection(String apiKey, Context context) {
    }

}
