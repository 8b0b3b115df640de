package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.PayConfigs;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bh.PushConnector;
import spi.ServiceLoader;

/**
 * The pay push as the push centre delivers it over the link: BusinessPayPushReceiver is
 * registered as a DiPushListener and joined to the push centre at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPushReceiverTest {

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        DiPushCenterTest.waitFor(() -> PushConnector.getInstance().isRunning());
    }

    @After
    public void tearDown() throws InterruptedException {
        PushConnector.getInstance().release();
        DriverSession.getInstance().logout();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
    }

    public static void push(String oid) {
        byte[] body = new DriverMsgPayReq.Builder().oid(oid).pay_status(1).pay_type_txt("cash").build().toByteArray();
        PushClient.getClient().onMessage(MsgType.kMsgTypeCdntSvrDownReq.getValue(), new byte[8], body);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pay push reaches the pay listeners and the pages (ACTION_GET_PAYMENT with the order, status
     * and text); once the order has a pay record, a repeat of the same order is dropped, while
     * another order is still handled.
     */
    @Test
    public void payPushTellsListenersAndPagesAndDropsRepeats() {
        List<String> pushed = new ArrayList<>();
        List<String> broadcasts = new ArrayList<>();
        PayConfigs.Listener listener = (oid, paid, message) -> pushed.add(oid + "/" + paid + "/" + message);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("params_oid") + "/" + intent.getIntExtra("params_pay_status", -1)
                        + "/" + intent.getStringExtra("params_pay_type_txt"));
            }
        };
        PayConfigs pay = ServiceLoader.load(PayConfigs.class).get();
        pay.addListener(listener);
        BroadcastUtil.registerReceiver(receiver, "ACTION_GET_PAYMENT");
        try {
            push("o-1");
            assertTrue(pushed.contains("o-1/true/Paid"));
            assertTrue(broadcasts.contains("o-1/1/cash"));

            // once the order has a pay record it is kept as seen: a repeat is dropped
            push("o-1");
            push("o-1");
            int seen = pushed.size();
            push("o-1");
            assertEquals(seen, pushed.size());
            push("o-2");
            assertTrue(pushed.size() > seen);
            assertEquals("o-2/1/cash", broadcasts.get(broadcasts.size() - 1));

            // a push without an order id is dropped
            int before = pushed.size();
            push("");
            assertEquals(before, pushed.size());
        } finally {
            pay.removeListener(listener);
            BroadcastUtil.unregisterReceiver(receiver);
        }
    }
}
