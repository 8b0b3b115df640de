package com.sdk.poibase.model.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The start point a departure reply proposes, and the search id its points carry. */
public class ReverseStationsInfoTest {

    private static RpcPoi poi(String id, int absorb) {
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.poi_id = id;
        base.is_recommend_absorb = absorb;
        return new RpcPoi(base);
    }

    @Test
    public void absorbingRecommendationWinsOverCentreAndPointsCarryTheSearchId() {
        ReverseStationsInfo info = new ReverseStationsInfo();
        info.searchId = "s1";
        assertNull(info.getDefaultStartPoint());

        RpcPoi centre = poi("centre", 0);
        info.result = new ArrayList<>(Arrays.asList(centre, poi("near", 0)));
        info.recStartPoints = new ArrayList<>(Arrays.asList(poi("rec0", 0)));
        // No recommendation marked for absorbing: the centre POI is proposed.
        assertSame(centre, info.getDefaultStartPoint());
        assertSame(centre, info.getCenterPoi());

        RpcPoi absorbing = poi("rec1", 1);
        info.recStartPoints.add(absorbing);
        assertSame(absorbing, info.getDefaultStartPoint());
        assertEquals("s1", absorbing.searchId);
        assertEquals("s1", absorbing.base_info.searchId);

        // All named POIs, reverse-geocoded ones first.
        assertEquals(4, info.getPoiList().size());
        assertEquals("rec1", info.getPoiList().get(3).base_info.poi_id);
    }
}
