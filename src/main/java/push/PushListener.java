package push;

import androidx.annotation.Nullable;

/**
 * A listener of the push channel: told when the channel's state changes, and of pushes of its
 * type. Each member defaults to nothing, so a listener implements what it needs.
 */
public interface PushListener {

    /** The channel's state changed (true: connected). */
    default void onChanged(boolean connected) {
    }

    /** The push type it listens to; 0 for none. */
    default int getPushType() {
        return 0;
    }

    /** A push of its type arrived. */
    default void onPushReceived(@Nullable String jsonContent) throws Throwable {
    }
}
