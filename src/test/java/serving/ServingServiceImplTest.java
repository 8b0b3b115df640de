package serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.order_serving.OrderServingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;
import servingapi.PendingOrderService;
import servingapi.ServingService;
import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class ServingServiceImplTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The registered serving service finds the order the server has in service for the driver as
     * pending, and its router opens that order's serving page.
     */
    @Test
    public void theRegisteredServiceFindsThePendingOrderAndOpensItsPage() {
        ServingService service = ServiceLoader.load(ServingService.class).get();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o7");
        row.put("status", 2);
        row.put("travel_id", "t7");
        server.state().table("orders").add(row);

        List<String> pending = new ArrayList<>();
        service.getPendingOrderService().checkPendingOrder(new PendingOrderService.Callback() {
            @Override
            public void onPendingOrder(String orderId) {
                pending.add(orderId);
            }

            @Override
            public void onNoPendingOrder() {
                pending.add("none");
            }

            @Override
            public void onCheckFailed() {
                pending.add("failed");
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (pending.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("o7"), pending);
        assertTrue(service.getPendingOrderService().hasPendingOrder());
        assertFalse(service.isServing());

        service.getServingRouter().openServing("o7", "t7");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("o7", started.getStringExtra("params_oid"));
        assertEquals("t7", started.getStringExtra("travel_id"));
    }
}
