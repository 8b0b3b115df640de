package push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;
import com.didiglobal.rabbit.trans.pb.PushMessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;
import pushchannel.PushChannel;

/**
 * The push channel adapter sends requests over the push link and hands back-end answers (app push
 * messages of the trans-backend type) and bare transport answers to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelImplTest {

    /** The link is down before and after the test, whatever an earlier test left. */
    @Before
    @After
    public void linkDown() {
        PushClient.getClient().stopConnect();
        PushConnectionMonitor.setConnected(false);
    }

    @Test
    public void requestsGoUpAndAnswersComeBack() {
        PushChannelImpl channel = new PushChannelImpl();
        List<String> got = new CopyOnWriteArrayList<>();
        channel.registerMessageListener((msgType, pushMsgType, seqId, msg) ->
                got.add(msgType + "/" + pushMsgType + "/" + (msg == null ? "-" : msg.p_id + ":" + msg.payload.utf8())));

        // the link is down: nothing goes up, and the channel counts as closed until the first connection
        PushConnectionMonitor.listenConnection();
        byte[] seq = new byte[8];
        assertEquals(PushClient.RET_NOT_CONNECTED, channel.sendRequest(0x0200, new byte[]{1}, 1, seq, true));
        assertFalse(channel.isConnectionEstablished());
        assertTrue(channel.isClosed());

        PushClient.getClient().startConnect(new PushOption("push.local", 25641, "42", "ticket"));
        assertTrue(channel.isConnectionEstablished());
        assertFalse(channel.isClosed());
        int before = PushClient.getClient().sentRequests().size();
        assertEquals(PushClient.RET_OK, channel.sendRequest(0x0200, new byte[]{1, 2}, 1, seq, true));
        assertEquals(before + 1, PushClient.getClient().sentRequests().size());
        assertFalse(java.util.Arrays.equals(new byte[8], seq));

        // a back-end answer arrives as an app push message of the trans-backend type
        int backend = PushMessageType.kPushMessageTypeTransBackendRsp.getValue();
        byte[] answer = new PushMsg.Builder().type(backend).p_id(77L).payload(ByteString.encodeUtf8("{\"ok\":1}"))
                .build().toByteArray();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), seq, answer);
        assertEquals(MsgType.kMsgTypeAppPushMessageReq.getValue() + "/" + backend + "/77:{\"ok\":1}", got.get(0));

        // other app push types are not the channel's; a bare transport answer has no message
        byte[] other = new PushMsg.Builder().type(1).p_id(78L).payload(ByteString.EMPTY).build().toByteArray();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), seq, other);
        PushClient.getClient().onMessage(MsgType.kMsgTypeTransRsp.getValue(), seq, new byte[]{9});
        assertEquals(2, got.size());
        assertEquals(MsgType.kMsgTypeTransRsp.getValue() + "/0/-", got.get(1));
    }
}
