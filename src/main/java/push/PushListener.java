package push;

/**
 * A registered push listener (found as a service). It may follow the push connection (onChanged)
 * or the messages of one push type (getPushType, onPushReceived with the message's JSON).
 */
public interface PushListener {

    /** Called when the push connection comes up (true) or goes down (false). */
    default void onChanged(boolean connected) {
    }

    /** The push type taken; 0 takes none. */
    default int getPushType() {
        return 0;
    }

    default void onPushReceived(String jsonContent) throws Throwable {
    }
}
