package pushconfig;

/**
 * Holds the push config's display texts (none until the config sets them).
 */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile PushDisplayTexts bubbleParams;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public PushDisplayTexts getBubbleParams() {
        return bubbleParams;
    }

    public void setBubbleParams(PushDisplayTexts bubbleParams) {
        this.bubbleParams = bubbleParams;
    }
}
