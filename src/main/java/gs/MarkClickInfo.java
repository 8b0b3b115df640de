package gs;

import com.sdk.poibase.model.RpcPoi;

/** A click on a POI marker: the POI that the marker shows. */
public class MarkClickInfo {
    private final RpcPoi poi;

    public MarkClickInfo(RpcPoi poi) {
        this.poi = poi;
    }

    public RpcPoi getPoi() {
        return poi;
    }
}
