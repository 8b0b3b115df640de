package n8;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

/** The markers a drawer puts on one map. */
public class MarkerLayer implements MarkerFactory {
    public final Context context;
    public final DidiMap map;

    public MarkerLayer(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    /** Null when the layer has no map. */
    @Override
    public Marker addMarker(int resId, LatLng position, float rotation, float anchorU, float anchorV, int zIndex) {
        if (map == null) {
            return null;
        }
        return map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(resId))
                .rotation(rotation).anchor(anchorU, anchorV).zIndex(zIndex));
    }
}
