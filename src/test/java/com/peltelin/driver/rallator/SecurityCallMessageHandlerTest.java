package com.peltelin.driver.rallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.push.PushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import bh.PushConnector;
import bh.PushService;
import localserver.LocalServer;
import pushapi.ConnectionStateListener;
import provider.NetHostConfig;
import securitycall.SecurityCallManager;

@RunWith(RobolectricTestRunner.class)
public class SecurityCallMessageHandlerTest {
    public LocalServer server;
    public PushService push;
    public final List<Boolean> offlineStates = new CopyOnWriteArrayList<>();
    public final ConnectionStateListener stateListener = offlineStates::add;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        com.peltelin.driver.app.StartUp.await();
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        DiPushCenterTest.joinConnectThreads();
        PushConnector.getInstance().release();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
        push = PushConnector.getInstance();
        push.init();
        DiPushCenter.INSTANCE.addConnectionStateListener(stateListener);
        push.startPush();
        DiPushCenterTest.waitFor(() -> offlineStates.contains(false));
    }

    @After
    public void tearDown() throws Exception {
        DiPushCenter.INSTANCE.removeConnectionStateListener(stateListener);
        push.release();
        DriverSession.getInstance().logout();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
        SecurityCallManager.getInstance().setCallInProgress(false);
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    public static void sendCall(String oid) {
        String json = "{\"id\":990005,\"msg_body\":{\"oid\":\"" + oid + "\",\"phoneId\":\"p-1\",\"phoneType\":2,"
                + "\"title\":\"Safety call\",\"content\":\"Are you safe?\"}}";
        PushClient.getClient().onMessage(PushMessageType.kPushMessageTypeUnifyReq.getValue(), new byte[8],
                json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A security call pushed as message 990005 reaches the handler the start-up registered: without
     * the call permission its status goes to the server as "no permission" and no call starts; with it
     * the call's view shows over the top screen, and a second call meanwhile is dropped.
     */
    @Test
    public void pushedSecurityCallStartsOrReportsNoPermission() throws Exception {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Map<String, Object>> statuses = server.state().table("call_status");
        sendCall("o-1");
        DiPushCenterTest.waitFor(() -> !statuses.isEmpty());
        assertEquals("o-1", statuses.get(0).get("oid"));
        assertEquals("p-1", statuses.get(0).get("phone_id"));
        assertEquals("-1", String.valueOf(statuses.get(0).get("status")));
        assertFalse(SecurityCallManager.getInstance().isCallInProgress());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
        int before = decor.getChildCount();
        sendCall("o-2");
        DiPushCenterTest.waitFor(() -> decor.getChildCount() > before);
        CallIngLayout call = (CallIngLayout) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("o-2", call.getEntity().oid);
        assertEquals("Are you safe?", call.getContentView().getText().toString());
        assertTrue(SecurityCallManager.getInstance().isCallInProgress());

        sendCall("o-3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, decor.getChildCount());
        // (each application the tests create registers the handler again with the process-wide push center)
        assertTrue(statuses.stream().allMatch(row -> "o-1".equals(row.get("oid"))));
    }
}
