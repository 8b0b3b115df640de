package il;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;
import com.didi.sdk.tools.utils.ClickUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bl.OrderCardBinding;
import el.ItemWrapper;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class OrderCardViewBinderTest {

    /**
     * The last-click time stays for the later tests, whose clock starts earlier: it is cleared, before this
     * test (an earlier test's click would make its taps look too fast) and after it.
     */
    @org.junit.Before
    @After
    public void tearDown() throws ReflectiveOperationException {
        java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * A carpool order card shows the order's route, tags, price, invite text and top-right tag; the invite
     * button hands the order and the tap on it to the invite block, a tap on the card hands the order to the
     * card block, each tracked with the travel's page.
     */
    @Test
    public void theCardShowsTheOrderAndHandsOnItsTaps() {
        SFCOrderResponse.OrderInfo info = new Gson().fromJson("{\"route\":{\"order_id\":\"o7\",\"from_address\":\"North Gate\","
                + "\"from_distance\":\"1.2km\",\"to_address\":\"Airport\",\"to_distance\":\"30km\"},"
                + "\"departure\":{\"time\":\"Today 18:30\"},\"price\":{\"amount\":\"42\"},\"invite\":{\"text\":\"Invite\"},"
                + "\"tags\":[\"2 seats\",\"Luggage\"],\"top_right_tag\":{\"visible\":true,\"text\":\"New\"}}",
                SFCOrderResponse.OrderInfo.class);
        List<Object[]> invites = new ArrayList<>();
        List<SFCOrderResponse.OrderInfo> cards = new ArrayList<>();
        OrderCardViewBinder binder = new OrderCardViewBinder(
                (order, cheat) -> { invites.add(new Object[]{order, cheat}); return Unit.INSTANCE; },
                order -> { cards.add(order); return Unit.INSTANCE; }, "t1");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        OrderCardViewBinder.OrderCardHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication()), parent);
        binder.onBindViewHolder(holder, new ItemWrapper.OrderItem(info));
        OrderCardBinding binding = OrderCardBinding.bind(holder.itemView);

        assertEquals("North Gate", binding.tvFromAddress.getText().toString());
        assertEquals("Airport", binding.tvToAddress.getText().toString());
        assertEquals("Today 18:30", binding.tvDepartureTime.getText().toString());
        assertEquals("42", binding.tvPayPrice.getText().toString());
        assertEquals("Invite", binding.tvInviteBtn.getText().toString());
        assertEquals(2, binding.tflTagFlowLayout.getChildCount());
        assertEquals(View.VISIBLE, binding.tvTopRightTag.getVisibility());

        long now = SystemClock.uptimeMillis();
        binding.tvInviteBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 6f, 0));
        binding.tvInviteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        holder.itemView.performClick();

        assertEquals(1, invites.size());
        assertSame(info, invites.get(0)[0]);
        assertEquals("o7", ((BroadOrderCheatModel) invites.get(0)[1]).orderId);
        assertEquals(1, cards.size());
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        BusinessTrackerHub.Event cardClick = events.get(events.size() - 1);
        assertEquals("hh_sfc_ordercard_ck", cardClick.eventId);
        assertEquals("sfc_join_order", cardClick.params.get("page"));
        assertEquals("o7", cardClick.params.get("order_id"));
    }
}
