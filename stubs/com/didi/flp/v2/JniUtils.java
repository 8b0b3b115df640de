// Stand-in for the FLP engine's road-link query (libflp v2): answers from the road links it holds, none unless given.
package com.didi.flp.v2;

import com.didi.flp.data_structure.LinkBrief;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JniUtils {
    /** The road network the engine has loaded. */
    public static final List<LinkBrief> LINKS = new CopyOnWriteArrayList<>();

    private JniUtils() {
    }

    /** The links whose box meets the box from (lat, lon) spanning latSpan × lonSpan (degrees × 1e6). */
    public static LinkBrief[] queryLinkByRec(int lat, int latSpan, int lon, int lonSpan) {
        List<LinkBrief> found = new ArrayList<>();
        for (LinkBrief link : LINKS) {
            if (link.maxLat >= lat && link.minLat <= lat + latSpan && link.maxLon >= lon && link.minLon <= lon + lonSpan) {
                found.add(link);
            }
        }
        return found.toArray(new LinkBrief[0]);
    }
}
