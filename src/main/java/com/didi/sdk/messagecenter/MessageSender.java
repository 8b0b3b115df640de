package com.didi.sdk.messagecenter;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.squareup.wire.Message;

/**
 * The message center's sender: messages go up the own push link; a send with a callback is
 * answered with the link's result code, the message type and the sequence id it went with.
 * Requests go to the dispatch server, published messages to the collect server.
 */
public final class MessageSender {

    private static final MessageSender INSTANCE = new MessageSender();

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void sendTyped(int msgType, Message message, ResponseCallback callback) {
        byte[] seqId = new byte[8];
        int ret = TPushManager.getInstance().sendMsg(msgType, message.toByteArray(), seqId);
        if (callback != null) {
            callback.onResponse(new ResponseCallback.Response(ret, msgType, seqId));
        }
    }

    public void sendMessage(int msgType, Message message) {
        DiPushCenter.sendMessage(msgType, message);
    }

    public void sendRequest(Message message, ResponseCallback callback) {
        sendTyped(MsgType.kMsgTypeDispatchSvrNoRspReq.getValue(), message, callback);
    }

    public void publish(Message message) {
        sendMessage(MsgType.kMsgTypeCollectSvrNoRspReq.getValue(), message);
    }
}
