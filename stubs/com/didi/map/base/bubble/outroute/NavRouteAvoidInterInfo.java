// Stand-in for the navigation engine's off-route traffic event (icon, position, area and labels) shown beside avoided routes.
package com.didi.map.base.bubble.outroute;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NavRouteAvoidInterInfo {
    public long iconId;
    public int iconType;
    public int explainType;
    public float angle;
    public LatLng iconPosition;
    public String iconHint;
    public String imgUrl;
    public List<LatLng> geos = new ArrayList<>();
    public String labelTitle;
    public String labelDesc;
    public String locDescription;

    /** An area event (its geometry is a polygon of three or more points), not a point event. */
    public boolean isAOI() {
        return geos != null && geos.size() >= 3;
    }
}
