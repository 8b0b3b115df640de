package mapcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.view.StationCardParentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mapflow.CardCallback;
import mapflow.CardSession;
import mapflow.FlowConfig;
import mapflow.FlowState;

/** One station card and one departure card per page, bound to their flows; hiding keeps enabled flows alive. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    CardManager cards;
    Context context;

    @Before
    public void setUp() {
        CardManager.instance = null;
        cards = CardManager.getInstance();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void flowsBindTheirCardsAndDepartureEventsReachTheListener() {
        StationCardParentView station = cards.getStationCard(context);
        assertSame(station, cards.getStationCard(context));
        DepartureRecCardView departure = cards.getDepartureCard(context);

        CardSession s = cards.bindFlowConfig(new FlowConfig("station_entrance_type", 0, new FlowState(true)));
        assertSame(station, s.view);
        assertSame(s, cards.bindFlowConfig(new FlowConfig("station_entrance_type", 2, new FlowState(true))));
        // A station flow of another type binds no view.
        assertNull(cards.bindFlowConfig(new FlowConfig("x", 0, null)).view);
        CardManager page = new CardManager();
        page.getStationCard(context);
        assertNull(page.bindFlowConfig(new FlowConfig("station_entrance_type", 1, new FlowState(true))).view);

        cards.setCardShown("station_entrance_type", true);
        assertTrue(cards.isStationCardShown());

        List<String> events = new ArrayList<>();
        cards.setCardShown("departure_rec_type", true);
        assertEquals(View.VISIBLE, departure.getVisibility());
        cards.setListener(new CardCallback() {
            @Override
            public void onCardShown(DepartureRecCardView card) {
                events.add("shown");
            }

            @Override
            public void onCardHidden() {
                events.add("hidden");
            }
        });
        cards.bindFlowConfig(new FlowConfig("departure_rec_type", 0, new FlowState(true)));
        cards.setCardShown("departure_rec_type", false);
        assertEquals(View.GONE, departure.getVisibility());
        cards.setCardShown("departure_rec_type", true);
        assertEquals(List.of("hidden", "shown"), events);
    }

    @Test
    public void hidingKeepsEnabledFlowsAndTearsDownTheRest() {
        StationCardParentView station = cards.getStationCard(context);
        DepartureRecCardView departure = cards.getDepartureCard(context);
        FlowState stationState = new FlowState(true);
        cards.bindFlowConfig(new FlowConfig("station_entrance_type", 0, stationState));
        cards.bindFlowConfig(new FlowConfig("departure_rec_type", 0, new FlowState(false)));

        cards.hideAllCards();
        assertTrue(stationState.started);
        assertSame(station, cards.getStationCard(context));
        assertNull(cards.getFlowConfig("departure_rec_type"));
        assertNotSame(departure, cards.getDepartureCard(context));
        assertFalse(cards.isFlowEnabled("departure_rec_type"));

        cards.removeAllCards();
        assertNull(cards.getFlowConfig("station_entrance_type"));
        assertFalse(cards.isStationCardShown());
        assertEquals("", cards.getStationBubbleText());
    }
}
