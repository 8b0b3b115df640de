package cs;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import java.util.ArrayList;
import java.util.List;

import b0.AreaUtils;

/** Start fences of the departure pin. */
public final class FenceHelper {
    private FenceHelper() {
    }

    /** True when the pin stands inside the fence's polygon: the fence then decides the pickup. */
    public static boolean isFenceMoved(FenceInfo fence, LatLng latLng, Map map) {
        if (fence == null || fence.polygon == null) {
            return false;
        }
        List<LatLng> outline = new ArrayList<>();
        for (FenceLatLng corner : fence.polygon) {
            if (corner != null) {
                outline.add(new LatLng(corner.lat, corner.lng));
            }
        }
        return AreaUtils.containsLatLng(map, outline, latLng);
    }
}
