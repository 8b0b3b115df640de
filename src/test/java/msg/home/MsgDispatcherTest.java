package msg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ch.DmcMsg;
import homemsg.HomeMsgListener;
import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import msgevent.MsgTabEvent;
import provider.NetHostConfig;

/** Home messages as the message handler receives them: stored, read aloud, withdrawn, forcing offline. */
@RunWith(RobolectricTestRunner.class)
public class MsgDispatcherTest {

    LocalServer server;
    Map<String, Object> driver;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        driver = new LinkedHashMap<>();
        driver.put("token", "t1");
        server.state().table("drivers").add(driver);
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t1", "u1", "258"));
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    static HomeMsg msg(String id, int block, String text) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mBlock = block;
        msg.mText = text;
        msg.mNeedVoice = 1;
        msg.mMsgType = 2;
        return msg;
    }

    static void receive(HomeMsg msg) {
        new HomeMsgListener().onReceived(new DmcMsg<>(90000, msg));
    }

    /** A block message is stored and read aloud; a later message that withdraws it (type 1) deletes it. */
    @Test
    public void aBlockMessageIsStoredAndAWithdrawalDeletesIt() {
        receive(msg("m1", 1, "Your car check is due"));
        waitFor(() -> HomeMsgDb.findByMsgId("m1") != null);
        waitFor(() -> spoke("Your car check is due"));
        assertTrue(MsgDispatcher.getHomeMsgs().stream().anyMatch(m -> "m1".equals(m.mMsgId)));

        HomeMsg withdrawal = msg("m2", 1, "withdrawn");
        withdrawal.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        withdrawal.mDisappearStrategy.mDisappearMsgId = "m1";
        withdrawal.mDisappearStrategy.mDisappearType = 1;
        receive(withdrawal);
        waitFor(() -> HomeMsgDb.findByMsgId("m1") == null);
        sleepAndIdle(100);
        assertNull(HomeMsgDb.findByMsgId("m2"));
        assertFalse(spoke("withdrawn"));

        HomeMsg plain = msg("m3", 0, "A plain notice");
        receive(plain);
        waitFor(() -> EventBus.getDefault().getStickyEvent(MsgTabEvent.class) != null);
        assertEquals(2, EventBus.getDefault().getStickyEvent(MsgTabEvent.class).tabType);
        assertNull(HomeMsgDb.findByMsgId("m3"));
    }

    /** A withdrawal of type 2 keeps the stored message and marks it cancelled. */
    @Test
    public void aType2WithdrawalMarksTheStoredMessage() {
        receive(msg("t2-m1", 1, "first"));
        waitFor(() -> HomeMsgDb.findByMsgId("t2-m1") != null);
        HomeMsg withdrawal = msg("t2-m2", 1, "second");
        withdrawal.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        withdrawal.mDisappearStrategy.mDisappearMsgId = "t2-m1";
        withdrawal.mDisappearStrategy.mDisappearType = 2;
        receive(withdrawal);
        waitFor(() -> HomeMsgDb.findByMsgId("t2-m1").mCouldCancel == 2);
    }

    /** A block message whose extend asks for it takes an online driver offline (end-off with its event type). */
    @Test
    public void aForceOfflineMessageEndsOff() {
        driver.put("online", 1);
        OnlineStateBusinessService.getInstance().setOnline(true, false, null);
        HomeMsg msg = msg("m9", 1, "You are taken offline");
        msg.mExtendValue = "{\"driver_force_offline\":1,\"event_type\":7}";
        receive(msg);
        waitFor(() -> !OnlineStateBusinessService.getInstance().isOnline());
        List<Map<String, Object>> requests = server.state().table("online_requests");
        assertEquals("0", requests.get(0).get("status"));
        assertEquals("7", requests.get(0).get("event_type"));
        assertNotNull(HomeMsgDb.findByMsgId("m9"));
    }

    /**
     * The read report carries the signed-in driver: of two drivers' copies of a message only its own is marked
     * read; signed out, the server refuses the report.
     */
    @Test
    public void theReadReportMarksTheSignedInDriversCopy() {
        Map<String, Object> first = message("r1", "t1");
        Map<String, Object> second = message("r1", "t2");
        SignedIn.driver(server, "t2");
        MsgDispatcher.reportMessageRead("r1");
        waitFor(() -> second.get("read") != null);
        assertNull(first.get("read"));

        DriverSession.getInstance().reset();
        Map<String, Object> everyones = message("r2", null);
        MsgDispatcher.reportMessageRead("r2");
        sleepAndIdle(500);
        assertNull(everyones.get("read"));
    }

    Map<String, Object> message(String id, String token) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("msg_id", id);
        row.put("token", token);
        server.state().table("messages").add(row);
        return row;
    }

    /** The voice priority of a message: system 3, important 4, a normal one 4 only when it is a priority one. */
    @Test
    public void displayTypeFollowsTheMessageType() {
        HomeMsg msg = new HomeMsg();
        assertEquals(1, MsgDispatcher.getDisplayType(msg));
        msg.mPriority = 1;
        assertEquals(4, MsgDispatcher.getDisplayType(msg));
        msg.mMsgType = 2;
        assertEquals(3, MsgDispatcher.getDisplayType(msg));
        assertEquals(1, MsgDispatcher.getDisplayType(null));
    }

    static boolean spoke(String text) {
        return SpeechSynthesizer.spoken().contains(text);
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            sleepAndIdle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void sleepAndIdle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
