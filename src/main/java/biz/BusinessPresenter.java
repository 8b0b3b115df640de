package biz;

import com.didichuxing.map.maprouter.sdk.base.SceneParams;

/** The presenter of one business scene (pick-up, waiting, send-off) that a dispatcher starts and stops. */
public interface BusinessPresenter {
    /** Called on the first start and again with new params while the scene stays active. */
    void start(SceneParams params);

    void stop();
}
