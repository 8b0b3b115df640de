package com.sdk.address.address.confirm.departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.element.card.station.view.StationCardParentView;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;
import com.sdk.poibase.model.poi.StationV2Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The pickup confirm page's cards: the pickup recommendation bubble and the station entrance card. */
@RunWith(RobolectricTestRunner.class)
public class DepartureCardsTest {

    final List<String> seen = new ArrayList<>();

    /** The bubble's card goes into the recommend layout, shows, and tells its dismiss listener when removed. */
    @Test
    public void recommendationBubbleShowsAndDismisses() {
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        FrameLayout layout = new FrameLayout(RuntimeEnvironment.getApplication());
        DepartureTipManager tips = DepartureTipManager.getInstance();
        tips.setListener(() -> seen.add("dismiss"));
        tips.show(layout);
        assertEquals(1, layout.getChildCount());
        tips.view.setVisibility(View.GONE);
        tips.showView();
        assertTrue(tips.isShowing());
        tips.destroy();
        assertEquals("[dismiss]", seen.toString());
        assertFalse(tips.isShowing());
    }

    /** The station card is made hidden in its container, filled for a station, and hands its clicks on. */
    @Test
    public void stationCardShowsTheStationAndHandsOnClicks() {
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        StationEntranceCardManager cards = StationEntranceCardManager.getInstance(new StationEntranceCardManager.StationCardListener() {
            @Override
            public void onFunctionAreaClick(StationV2FunctionAreaList fenceList, StationV2FunctionArea fence) {
            }

            @Override
            public void onCardClick() {
                seen.add("click");
            }

            @Override
            public void onExpandChanged(boolean expand) {
            }

            @Override
            public void onFenceSelected(int type, StationFencePoi fence) {
            }

            @Override
            public void onDismiss() {
            }
        });
        cards.createView(container);
        assertEquals(1, container.getChildCount());
        assertFalse(cards.isShowing());

        StationV2Info station = new StationV2Info();
        station.station_trace_id = "t1";
        RpcPoiBaseInfo poi = new RpcPoiBaseInfo();
        poi.poi_id = "p1";
        cards.updateCard(station, new PoiSelectParam(), poi, RuntimeEnvironment.getApplication());
        cards.show();
        assertTrue(cards.isShowing());
        StationCardParentView card = (StationCardParentView) ((android.view.ViewGroup) cards.cardView).getChildAt(0);
        assertEquals(station, card.getTag());
        card.performClick();
        assertEquals("[click]", seen.toString());

        // the same station and POI again: the card is not made anew
        cards.updateCard(station, new PoiSelectParam(), poi, RuntimeEnvironment.getApplication());
        assertEquals(card, ((android.view.ViewGroup) cards.cardView).getChildAt(0));
        cards.reset();
        assertFalse(cards.isShowing());
    }
}
