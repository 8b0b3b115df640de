package ft;

/**
 * A push id as the message center records it: a row of push_history under the name its repeat
 * filter uses.
 */
public class PushRecord extends PushHistory {
    public PushRecord(String msgId, String msg, String uid, String pushType) {
        super(msgId, msg, uid, pushType);
    }
}
