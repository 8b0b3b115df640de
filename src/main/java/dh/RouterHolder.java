package dh;

import serving.ServingRouter;

/** Holds the serving router's state across pages: who hears its scene results (the cancel flow). */
public final class RouterHolder {

    private static final RouterHolder INSTANCE = new RouterHolder();
    private final Router servingRouter = new Router();

    private RouterHolder() {
    }

    public static RouterHolder getInstance() {
        return INSTANCE;
    }

    public Router getServingRouter() {
        return servingRouter;
    }

    public static final class Router {
        private volatile ServingRouter.Listener listener;

        public void setListener(ServingRouter.Listener listener) {
            this.listener = listener;
        }

        public ServingRouter.Listener getListener() {
            return listener;
        }
    }
}
