package cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Hot-map events carry the recommend card's tags joined, and the guide point's texts or "0". */
@RunWith(RobolectricTestRunner.class)
public class MapOmegaUtilV2Test {

    @Test
    public void recommendCardAndGuideParams() {
        RecommendListResponse.Recommend card = new RecommendListResponse.Recommend();
        card.hotTag = new RecommendListResponse.HotTag();
        card.hotTag.tagName = "hot";
        card.distance = "1.2km";
        card.pois = Arrays.asList(poi("mall"), poi(""), poi("station"));
        MapOmegaUtilV2.INSTANCE.trackRecommendCardSwitch(card);
        BusinessTrackerHub.Event shown = last("hh_hotmap_recommend_card_sw");
        assertEquals("hot", shown.params.get("hot_tag"));
        assertEquals("1.2km", shown.params.get("distance"));
        assertEquals("mall,station", shown.params.get("feature_tag"));

        MapOmegaUtilV2.INSTANCE.trackRecommendCardSwitch(new RecommendListResponse.Recommend());
        assertFalse(last("hh_hotmap_recommend_card_sw").params.containsKey("feature_tag"));

        XHotMapInfoResponse.XHotMapInfo.DispCenter center = new XHotMapInfoResponse.XHotMapInfo.DispCenter();
        center.recType = "1";
        center.etaDesc = "5min";
        MapOmegaUtilV2.INSTANCE.trackGuideClick(center);
        BusinessTrackerHub.Event guide = last("hh_hotmap_guide_ck");
        assertEquals("1", guide.params.get("is_red"));
        assertEquals("0", guide.params.get("route"));
        assertEquals("5min", guide.params.get("time"));
    }

    static RecommendListResponse.Poi poi(String tag) {
        RecommendListResponse.Poi p = new RecommendListResponse.Poi();
        p.tag = tag;
        return p;
    }

    static BusinessTrackerHub.Event last(String id) {
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (id.equals(events.get(i).eventId)) {
                return events.get(i);
            }
        }
        throw new AssertionError("no event " + id);
    }
}
