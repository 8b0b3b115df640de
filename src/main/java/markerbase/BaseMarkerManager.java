package markerbase;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;

/** Base of a manager of one kind of markers on a map that its host hands over (the map may come later). */
public abstract class BaseMarkerManager {

    /** Gives the map the markers go on; null while there is none. */
    public interface MapProvider {
        DidiMap getMap();
    }

    public final Context context;
    public final MapProvider mapProvider;

    public BaseMarkerManager(Context context, MapProvider mapProvider) {
        this.context = context;
        this.mapProvider = mapProvider;
    }
}
