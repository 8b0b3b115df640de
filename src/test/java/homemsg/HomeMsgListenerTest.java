package homemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.rallator.SecurityCallMessageHandlerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import bh.PushConnector;
import bh.PushService;
import localserver.LocalServer;
import provider.NetHostConfig;
import pushapi.ConnectionStateListener;

/** Home messages pushed as DMC type 90000 reach the handler that the start-up registered. */
@RunWith(RobolectricTestRunner.class)
public class HomeMsgListenerTest {
    LocalServer server;
    PushService push;
    final List<Boolean> offlineStates = new CopyOnWriteArrayList<>();
    final ConnectionStateListener stateListener = offlineStates::add;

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
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** A home message (its body naming an order too) is stored and reaches no other handler, as the security call's. */
    @Test
    public void aPushedBlockMessageIsStored() throws Exception {
        String json = "{\"id\":90000,\"msg_body\":{\"mMsgId\":\"push-1\",\"mBlock\":1,\"mTitle\":\"Check due\","
                + "\"mText\":\"Your car check is due\",\"oid\":\"o-home\"}}";
        PushClient.getClient().onMessage(PushMessageType.kPushMessageTypeUnifyReq.getValue(), new byte[8],
                json.getBytes(StandardCharsets.UTF_8));
        DiPushCenterTest.waitFor(() -> HomeMsgDb.findByMsgId("push-1") != null);
        assertEquals("Check due", HomeMsgDb.findByMsgId("push-1").mTitle);

        List<Map<String, Object>> statuses = server.state().table("call_status");
        SecurityCallMessageHandlerTest.sendCall("o-call");
        DiPushCenterTest.waitFor(() -> !statuses.isEmpty());
        assertTrue(statuses.toString(), statuses.stream().allMatch(row -> "o-call".equals(row.get("oid"))));
    }
}
