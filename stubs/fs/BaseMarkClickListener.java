// Stand-in for the map POI-select layer's marker click base: keeps the presenter and the marker it listens on.
package fs;

import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;

import es.MapPresenter;
import gs.MarkClickInfo;

public class BaseMarkClickListener {
    protected final MapPresenter mapPresenter;
    protected final HpCommonPoiMarker marker;

    public BaseMarkClickListener(MapPresenter presenter, HpCommonPoiMarker marker) {
        this.mapPresenter = presenter;
        this.marker = marker;
    }

    public void onMarkClick(MarkClickInfo clickInfo) {
    }
}
