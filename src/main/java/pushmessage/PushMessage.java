package pushmessage;

import org.json.JSONObject;

import pushlistener.HhListener;

/**
 * One DMC message that came as JSON ({"id": type, "msg_body": body}): the id and the body parsed
 * into the listener's type argument.
 */
public class PushMessage<T> {

    public final int msgType;
    public final T msgBody;

    public PushMessage(JSONObject json, HhListener<T> listener) {
        this.msgType = json.optInt("id");
        Object body = json.opt("msg_body");
        this.msgBody = ReceivedMessage.parseBody(body == null ? null : body.toString(), listener, HhListener.class);
    }

    public int getMsgType() {
        return msgType;
    }

    public T getMsgBody() {
        return msgBody;
    }
}
