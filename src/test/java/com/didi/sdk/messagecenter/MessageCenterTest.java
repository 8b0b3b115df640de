package com.didi.sdk.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.messagecenter.model.BaseMessage;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;
import com.didi.sdk.push.manager.DPushManager;
import com.didi.sdk.push.manager.DPushType;
import com.peltelin.driver.app.StartUp;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import et.MessageMeta;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    public static class Notice implements Serializable {
        public String title;
    }

    /** A vendor-push message whose body is a Notice. */
    @MessageMeta(type = DPushType.EXTERNAL_PUSH)
    public static class NoticeMessage extends ExternalMessage<Notice> {
    }

    /** An own-link message of type 0x0500 carrying a PushMsg. */
    @MessageMeta(type = DPushType.TENCENT_PUSH, topicInt = {0x0500})
    public static class FareMessage extends BaseMessage<PushMsg> {
    }

    private final Object subscriber = new Object();
    private final List<Object> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws InterruptedException {
        // the application's start (PushInitializer) has set the message center up
        StartUp.await();
        DPushManager.getInstance().startPush();
        DPushManager.getInstance().pullHeld();
        settle(0);
    }

    @After
    public void tearDown() {
        MessageCenter.unsubscribe(subscriber);
        PushClient.getClient().stopConnect();
    }

    /** Pushes are checked for repeats on a worker and delivered on the main looper. */
    private void settle(int expected) throws InterruptedException {
        for (int i = 0; i < 200 && received.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A vendor push reaches the subscriber of its class parsed from its body; clicks are not
     * messages; pushes held while the channels were stopped are pulled on connect; once
     * unsubscribed nothing arrives.
     */
    @Test
    public void vendorPushesReachTheSubscriberAndHeldOnesArePulledOnConnect() throws Exception {
        MessageCenter.subscribeTarget(subscriber).addMessage(NoticeMessage.class).subscribe(received::add);
        DPushManager.getInstance().deliverPassThrough("{\"title\":\"Fare changed\"}", "huawei_push");
        DPushManager.getInstance().deliverClick("{\"title\":\"clicked\"}", "huawei_push");
        settle(1);
        assertEquals(1, received.size());
        NoticeMessage first = (NoticeMessage) received.get(0);
        assertEquals("Fare changed", first.msg.title);

        MessageCenter.stop();
        assertFalse(DPushManager.getInstance().deliverPassThrough("{\"title\":\"while away\"}", "huawei_push"));
        MessageCenter.start();
        MessageCenter.connect(RuntimeEnvironment.getApplication());
        settle(2);
        assertEquals("while away", ((NoticeMessage) received.get(1)).msg.title);

        MessageCenter.unsubscribe(subscriber);
        DPushManager.getInstance().deliverPassThrough("{\"title\":\"after\"}", "huawei_push");
        settle(3);
        assertEquals(2, received.size());
    }

    /**
     * An own-link message of a subscribed topic reaches an owner's subscription through its filter
     * until the owner is destroyed; a typed send goes up the link and is answered with its result.
     */
    @Test
    public void ownLinkTopicsReachOwnersThroughTheirFilterAndTypedSendsAreAnswered() throws Exception {
        PushClient.getClient().startConnect(new PushOption("push.local", 25641, "ticket", "42"));
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        MessageCenter.subscribeOwner(page.get()).addMessage(FareMessage.class)
                .setFilter(message -> ((FareMessage) message).msg.type == 7 ? message : null)
                .subscribe(received::add);
        byte[] seq = new byte[8];
        PushClient.getClient().onMessage(0x0500, seq, new PushMsg.Builder().type(7).payload(ByteString.of((byte) 1)).build().toByteArray());
        PushClient.getClient().onMessage(0x0500, seq, new PushMsg.Builder().type(8).build().toByteArray());
        settle(1);
        assertEquals(1, received.size());
        assertEquals(Integer.valueOf(7), ((FareMessage) received.get(0)).msg.type);

        page.pause().stop().destroy();
        PushClient.getClient().onMessage(0x0500, seq, new PushMsg.Builder().type(7).build().toByteArray());
        settle(2);
        assertEquals(1, received.size());

        List<ResponseCallback.Response> answers = new CopyOnWriteArrayList<>();
        PushMsg request = new PushMsg.Builder().type(9).build();
        MessageCenter.sendRequest(request, answers::add);
        assertEquals(PushClient.RET_OK, answers.get(0).retCode);
        assertEquals(MsgType.kMsgTypeDispatchSvrNoRspReq.getValue(), answers.get(0).msgType);
        assertTrue(PushClient.getClient().sentRequests().size() > 0);
        PushClient.getClient().stopConnect();
        MessageCenter.sendTyped(0x0600, request, answers::add);
        assertEquals(PushClient.RET_NOT_CONNECTED, answers.get(1).retCode);
        assertEquals(0x0600, answers.get(1).msgType);
    }
}
