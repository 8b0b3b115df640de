package bh;

/**
 * The push connection the app's start-up and exit use: the registered {@link PushService}
 * reached through its proxy (a no-op when none is registered).
 */
public final class PushConnector {

    private PushConnector() {
    }

    public static PushService getInstance() {
        return PushServiceProxy.getInstance();
    }
}
