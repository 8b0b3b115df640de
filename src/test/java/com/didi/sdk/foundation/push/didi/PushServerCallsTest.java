package com.didi.sdk.foundation.push.didi;

import static com.didi.sdk.foundation.push.didi.DiPushCenterTest.APP_PUSH;
import static com.didi.sdk.foundation.push.didi.DiPushCenterTest.appPush;
import static com.didi.sdk.foundation.push.didi.DiPushCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;
import com.didi.sdk.push.PushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import bh.PushParams;
import bh.PushConnector;
import bh.PushService;
import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;
import pushapi.ConnectionStateListener;

@RunWith(RobolectricTestRunner.class)
public class PushServerCallsTest {

    public LocalServer server;
    public PushService push;
    public final List<Boolean> offlineStates = new CopyOnWriteArrayList<>();
    public final ConnectionStateListener stateListener = offlineStates::add;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        // the link that signing in starts is settled before the test listens
        waitFor(() -> true);
        DiPushCenterTest.joinConnectThreads();
        waitFor(() -> true);
        push = PushConnector.getInstance();
        push.init();
        DiPushCenter.INSTANCE.addConnectionStateListener(stateListener);
    }

    @After
    public void tearDown() throws InterruptedException {
        DiPushCenter.INSTANCE.removeConnectionStateListener(stateListener);
        push.release();
        bubble.BubbleManager.getInstance().setParams(null);
        DriverSession.getInstance().logout();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * Each app push message with a p_id that arrives on the link is reported to the message gate
     * as arrived (state 3) with the link's token.
     */
    @Test
    public void arrivalOfAnAppPushIsReported() throws Exception {
        push.startPush();
        waitFor(() -> offlineStates.contains(false));
        PushClient.getClient().onMessage(APP_PUSH, new byte[8], appPush(PushMessageType.kPushMessageTypeCommonMsgReq, new byte[0]));
        List<Map<String, Object>> states = server.state().table("push_msg_states");
        waitFor(() -> !states.isEmpty());
        assertEquals("77", states.get(0).get("p_id"));
        assertEquals("3", states.get(0).get("state"));
        assertEquals("ticket-1", states.get(0).get("token"));
    }

    /**
     * Code 130: the push ticket is refreshed at the passport server; a ticket it accepts reconnects
     * the link, one it refuses signs the driver out; with ticket refresh off the driver is signed
     * out at once.
     */
    @Test
    public void kickOffRefreshesTheTicketOrSignsOut() throws Exception {
        PushConnStateListener listener = new PushConnStateListener(RuntimeEnvironment.getApplication());
        PushParams params = new PushParams();
        push.setParams(params);
        Map<String, Object> row = new HashMap<>();
        row.put("ticket", "ticket-1");
        row.put("appid", com.didi.sdk.foundation.push.SpiDepsApi.getAppId());
        server.state().table("tickets").add(row);

        listener.onConnectionRsp(130);
        waitFor(() -> offlineStates.contains(false));
        assertTrue(DiPushCenter.INSTANCE.isConnected());
        assertTrue(DriverSession.getInstance().isLogin());

        server.state().table("tickets").clear();
        listener.onConnectionRsp(130);
        waitFor(() -> !DriverSession.getInstance().isLogin());
        assertFalse(DriverSession.getInstance().isLogin());

        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        params.setEnabled(false);
        listener.onConnectionRsp(-21);
        assertFalse(DriverSession.getInstance().isLogin());
    }
}
