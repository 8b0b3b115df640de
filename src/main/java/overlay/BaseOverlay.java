package overlay;

import android.content.Context;

import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import java.util.List;

/** An overlay of a page's map: made with the page's context and map config, shown around a point. */
public abstract class BaseOverlay {
    /** Padding around the shown points, in pixels. */
    public static final int SHOW_PADDING = 100;

    /** The map the overlay draws on. */
    public static class Config {
        private final DidiMap map;

        public Config(DidiMap map) {
            this.map = map;
        }

        public DidiMap getMap() {
            return map;
        }
    }

    public final Context context;
    public final Config mapConfig;

    public BaseOverlay(Context context, Config mapConfig) {
        this.context = context;
        this.mapConfig = mapConfig;
    }

    /** Shows the overlay around the point; true when it was handled. */
    public abstract boolean showAt(LatLng latLng, DidiMap didiMap);

    /** Brings the points into view: the camera fits all of them. */
    public void drawLines(List<LatLng> points, DidiMap didiMap) {
        if (didiMap == null || points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng p : points) {
            bounds.include(p);
        }
        didiMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SHOW_PADDING));
    }
}
