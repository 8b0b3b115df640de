package bubble;

import bh.PushParams;

/**
 * Holds the push link's current parameters (set through the push service).
 */
public final class BubbleManager {

    private static final BubbleManager INSTANCE = new BubbleManager();

    private volatile PushParams params;

    private BubbleManager() {
    }

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    public PushParams getParams() {
        return params;
    }

    public void setParams(PushParams params) {
        this.params = params;
    }
}
