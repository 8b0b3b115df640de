package push;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushRequest;
import com.didiglobal.rabbit.trans.pb.PushMessageType;

import pushchannel.PushChannel;

public class PushChannelImpl implements PushChannel {

    @Override
    public boolean isConnectionEstablished() {
        return PushConnectionMonitor.getConnected();
    }

    @Override
    public int sendRequest(int msgType, byte[] data, int priority,
                           byte[] seqIdOut, boolean needResponse) {
        PushRequest.Builder builder = new PushRequest.Builder();
        builder.msgType(msgType).data(data).priority(priority).seqIdOut(seqIdOut).needResponse(needResponse);
        return PushClient.getClient().sendRequest(builder.build());
    }

    @Override
    public int getChannelId() {
        // Always reports channel id 0.
        return 0;
    }

    @Override
    public void registerMessageListener(final PushChannel.MessageListener listener) {
        // Any failure while registering is swallowed, so the listener may silently receive
        // nothing.
        try {
            //手机下行推送消息
            final int pushMsgType = PushMessageType.kPushMessageTypeTransBackendRsp.getValue();
            // App push messages are copied field by field into the trans protobuf PushMsg and
            // delivered under the app-push request type, with the backend response type as the sub
            // type.
            PushClient.getClient().registerMessageListener(PushKey.Creator.createAppPushMsgKey(pushMsgType),
                    new PushReceiveListener<PushMsgResponse>() {
                        @Override
                        public void onReceive(PushMsgResponse response) {
                            PushMsg msg = response.getPushMsg();
                            byte[] seqId = response.getSeqId();
                            // A response without a push message is dropped without notifying the
                            // listener.
                            if (msg != null) {
                                com.didiglobal.rabbit.trans.pb.PushMsg.Builder builder = new com.didiglobal.rabbit.trans.pb.PushMsg.Builder();
                                builder.activity_id(msg.activity_id).msg_id(msg.msg_id).need_rsp(msg.need_rsp)
                                        .p_id(msg.p_id).payload(msg.payload).product(msg.product).task_id(msg.task_id).type(msg.type);
                                listener.onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), pushMsgType, seqId, builder.build());
                            }
                        }
                    });
            //PUSH通道下行响应
            PushClient.getClient().registerMessageListener(
                    PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeTransRsp.getValue()),
                    new PushReceiveListener<ByteArrayPushResponse>() {
                        @Override
                        public void onReceive(ByteArrayPushResponse response) {
                            byte[] seqId = response.getSeqId();
                            // Transport responses carry only the sequence id; the sub type is 0
                            // and the message is null.
                            listener.onMessage(MsgType.kMsgTypeTransRsp.getValue(), 0, seqId, null);
                        }
                    });
        } catch (Throwable t) {
            //ignore
        }
    }

    @Override
    public boolean isClosed() {
        try {
            // Closed when the client is not connected, and false if the client throws.
            return !PushClient.getClient().isConnected();
        } catch (Throwable t) {
            return false;
        }
    }
}
