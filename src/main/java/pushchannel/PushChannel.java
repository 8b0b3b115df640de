package pushchannel;

import com.didiglobal.rabbit.trans.pb.PushMsg;

/**
 * A long-link channel that carries requests upstream and hands back the messages that answer
 * them (push/PushChannelImpl over the push client).
 */
public interface PushChannel {

    boolean isConnectionEstablished();

    /** Returns the client's result code (0 sent); seqIdOut receives the request's sequence id. */
    int sendRequest(int msgType, byte[] data, int priority, byte[] seqIdOut, boolean needResponse);

    int getChannelId();

    void registerMessageListener(MessageListener listener);

    boolean isClosed();

    interface MessageListener {
        /** msg is null for a bare transport answer. */
        void onMessage(int msgType, int pushMsgType, byte[] seqId, PushMsg msg);
    }
}
