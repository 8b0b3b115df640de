package bubble;

import bh.BubbleBitmapParams;

/**
 * Holds the push link's current parameters (set through the push service).
 */
public final class BubbleManager {

    private static final BubbleManager INSTANCE = new BubbleManager();

    private volatile BubbleBitmapParams params;

    private BubbleManager() {
    }

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    public BubbleBitmapParams getParams() {
        return params;
    }

    public void setParams(BubbleBitmapParams params) {
        this.params = params;
    }
}
