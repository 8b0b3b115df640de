package com.didi.sdk.foundation.push.didi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushRequest;
import com.didi.sdk.tpush.contrl.TPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import bh.PushConnector;
import bh.PushService;
import okio.ByteString;
import pushapi.ConnectionStateListener;
import pushapi.PushCallback;
import pushapi.PushObserver;
import pushmessage.PushMessage;
import pushmessage.ReceivedMessage;

@RunWith(RobolectricTestRunner.class)
public class DiPushCenterTest {

    public static final int APP_PUSH = MsgType.kMsgTypeAppPushMessageReq.getValue();

    public final List<Boolean> offlineStates = new CopyOnWriteArrayList<>();
    public final ConnectionStateListener stateListener = offlineStates::add;
    public PushService push;

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the link's connect attempts still running (they are threads named PushConnThread). */
    public static void joinConnectThreads() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("PushConnThread".equals(t.getName())) {
                t.join(5000);
            }
        }
    }

    public static byte[] appPush(PushMessageType type, byte[] payload) {
        return new PushMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).p_id(77L).build().toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        // the application start has set up and started push (logged out, so no link); it is
        // released so each test starts from a push service that is not set up yet
        com.peltelin.driver.app.StartUp.await();
        // signing in starts the link through the start-up's login listener: wait for it, then release
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        joinConnectThreads();
        shadowOf(Looper.getMainLooper()).idle();
        PushConnector.getInstance().release();
        // released, push has no listener on the link; one an earlier test's application left there (its
        // start-up still setting push up as Robolectric ended that application) would report each connect twice
        java.lang.reflect.Field left = TPushManager.class.getDeclaredField("connectionListeners");
        left.setAccessible(true);
        ((List<?>) left.get(TPushManager.getInstance())).clear();
        joinConnectThreads();
        PushClient.getClient().stopConnect();
        push = PushConnector.getInstance();
        push.init();
        DiPushCenter.INSTANCE.addConnectionStateListener(stateListener);
    }

    @After
    public void tearDown() throws InterruptedException {
        DiPushCenter.INSTANCE.removeConnectionStateListener(stateListener);
        push.release();
        DriverSession.getInstance().logout();
        joinConnectThreads();
        PushClient.getClient().stopConnect();
    }

    /**
     * The app's push service (PushConnector) starts the link with the driver's ticket; once it is
     * up the state listeners hear "online", messages go out with a sequence id, and a common push
     * message reaches the callback of its type (and no other) on the main thread.
     */
    @Test
    public void startsTheLinkSendsAndDeliversCommonMessages() throws Exception {
        push.startPush();
        waitFor(() -> offlineStates.contains(false));
        assertTrue(push.isRunning());
        assertTrue(push.isPushEnabled());
        assertEquals("ticket-1", push.getPushToken(RuntimeEnvironment.getApplication(), null));
        assertEquals(List.of(false), offlineStates);

        BigInteger seq = push.sendRawMessage(300, "up".getBytes(StandardCharsets.UTF_8));
        List<PushRequest> sent = PushClient.getClient().sentRequests();
        PushRequest last = sent.get(sent.size() - 1);
        assertEquals(300, last.msgType);
        assertEquals(seq, new BigInteger(1, last.seqIdOut));
        assertTrue(seq.signum() > 0);

        List<String> got = new CopyOnWriteArrayList<>();
        List<String> other = new CopyOnWriteArrayList<>();
        DiPushCenter.INSTANCE.addPushCallback(callback(7, got));
        DiPushCenter.INSTANCE.addPushCallback(callback(8, other));
        byte[] body = new CommonMsgReq.Builder().recommond_type(7).recommond_msg("hello").build().toByteArray();
        PushClient.getClient().onMessage(APP_PUSH, new byte[8], appPush(PushMessageType.kPushMessageTypeCommonMsgReq, body));
        waitFor(() -> !got.isEmpty());
        assertEquals(List.of("hello"), got);
        assertTrue(other.isEmpty());

        // a body that is not a message is dropped without reaching anyone
        PushClient.getClient().onMessage(APP_PUSH, new byte[8], appPush(PushMessageType.kPushMessageTypeCommonMsgReq, new byte[]{(byte) 0xff, 1}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());

        push.stopPush();
        assertFalse(push.isRunning());
    }

    public static PushCallback callback(int type, List<String> into) {
        return new PushCallback() {
            @Override
            public int getMsgType() {
                return type;
            }

            @Override
            public void onMessage(String msg) {
                into.add(msg);
            }
        };
    }

    public static class Entity {
        public String oid;
        public int status;
    }

    public static class EntityObserver implements PushObserver<Entity> {
        public final List<Entity> got = new CopyOnWriteArrayList<>();

        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{990005};
        }

        @Override
        public void onReceived(ReceivedMessage<Entity> msg) {
            got.add(msg.getMsgBody());
        }

        @Override
        public void onReceived(PushMessage<Entity> msg) {
            got.add(msg.getMsgBody());
        }
    }

    /**
     * A DMC message reaches the observer of its id with its JSON body parsed into the observer's
     * type, whether it comes as a UnifyReq or as HH JSON; other ids do not reach it, and once
     * removed the observer gets nothing more.
     */
    @Test
    public void dmcMessagesReachTheObserverOfTheirType() throws Exception {
        push.startPush();
        waitFor(() -> offlineStates.contains(false));
        EntityObserver observer = new EntityObserver();
        DiPushCenter.INSTANCE.addPushObserver(observer);

        byte[] unify = new UnifyReq.Builder().id(990005).msg_body("{\"oid\":\"o-1\",\"status\":2}").build().toByteArray();
        PushClient.getClient().onMessage(APP_PUSH, new byte[8], appPush(PushMessageType.kPushMessageTypeUnifyReq, unify));
        byte[] otherId = new UnifyReq.Builder().id(1).msg_body("{\"oid\":\"o-x\"}").build().toByteArray();
        PushClient.getClient().onMessage(APP_PUSH, new byte[8], appPush(PushMessageType.kPushMessageTypeUnifyReq, otherId));
        waitFor(() -> !observer.got.isEmpty());
        assertEquals(1, observer.got.size());
        assertEquals("o-1", observer.got.get(0).oid);
        assertEquals(2, observer.got.get(0).status);

        String json = "{\"id\":990005,\"msg_body\":{\"oid\":\"o-2\",\"status\":3}}";
        PushClient.getClient().onMessage(PushMessageType.kPushMessageTypeUnifyReq.getValue(), new byte[8],
                json.getBytes(StandardCharsets.UTF_8));
        waitFor(() -> observer.got.size() > 1);
        assertEquals("o-2", observer.got.get(1).oid);

        DiPushCenter.INSTANCE.removePushObserver(observer);
        PushClient.getClient().onMessage(APP_PUSH, new byte[8], appPush(PushMessageType.kPushMessageTypeUnifyReq, unify));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, observer.got.size());
    }

    /**
     * The push service's foreground notification shows the link state (offline, then connected
     * once the link is up) and the online/offline broadcasts reach a registered receiver.
     */
    @Test
    public void linkStateShowsInTheServiceNotificationAndBroadcasts() throws Exception {
        List<String> actions = new CopyOnWriteArrayList<>();
        push.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                actions.add(intent.getAction());
            }
        });
        PushConnService service = org.robolectric.Robolectric.buildService(PushConnService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Notification offline = shadowOf(service).getLastForegroundNotification();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.didi.sdk.foundation.push.R.string.push_notification_offline_content),
                offline.extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals(List.of("action_link_state_offline"), actions);

        push.startPush();
        waitFor(() -> offlineStates.contains(false));
        android.app.Notification connected = shadowOf(service).getLastForegroundNotification();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.didi.sdk.foundation.push.R.string.push_notification_connected_content),
                connected.extras.getString(android.app.Notification.EXTRA_TEXT));
        // connecting counts as offline
        assertEquals(List.of("action_link_state_offline", "action_link_state_offline", "action_link_state_online"), actions);
        assertTrue(PushConnService.isRunning());
    }

    /**
     * Connect results: 0 is online; the failure codes are offline; 110 (ticket no longer
     * accepted) drops the link and signs the driver out; other codes change nothing.
     */
    @Test
    public void connectResultsDecideOnlineOfflineAndLogout() {
        PushConnStateListener listener = new PushConnStateListener(RuntimeEnvironment.getApplication());
        listener.onConnectionRsp(0);
        listener.onConnectionRsp(-9);
        listener.onConnectionRsp(170);
        listener.onConnectionRsp(42);
        assertEquals(List.of(false, true, true), offlineStates);
        assertTrue(DriverSession.getInstance().isLogin());

        listener.onConnectionRsp(110);
        assertEquals(List.of(false, true, true, true), offlineStates);
        assertFalse(DriverSession.getInstance().isLogin());
        assertFalse(DiPushCenter.INSTANCE.isConnected());
        assertNotNull(listener);
    }
}
