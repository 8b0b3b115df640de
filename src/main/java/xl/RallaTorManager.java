package xl;

import yl.RallaTorConfig;

/**
 * The smart-call module: holds the app's config, registered once at start.
 */
public final class RallaTorManager {

    private static final RallaTorManager INSTANCE = new RallaTorManager();

    public volatile RallaTorConfig config;

    private RallaTorManager() {
    }

    public static RallaTorManager getInstance() {
        return INSTANCE;
    }

    /** A later registration replaces the earlier config. */
    public void register(RallaTorConfig config) {
        this.config = config;
    }
}
