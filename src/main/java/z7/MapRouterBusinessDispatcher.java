package z7;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.SceneParams;

import java.util.HashMap;

import log.NavLog;
import trace.TraceMethods;

@TraceMethods(
        methodModifiers = 1,
        methodReg = "\\w*"
)
public class MapRouterBusinessDispatcher {
    public static final String TAG = "MapRouterBusinessDispatcher";

    /**
     * Per-instance map, since this class has no singleton; every instance tracks its own scenes.
     */
    public HashMap<String, biz.BusinessPresenter> presenters;

    public MapRouterBusinessDispatcher() {
        presenters = new HashMap<String, biz.BusinessPresenter>(2);
        NavLog.info(TAG,
                new StringBuffer()
                        .append("MapRouterBusinessDispatcher: MapRouterBusinessDispatcher")
                        .append(' ')
                        .append('(')
                        .append(')')
                        .toString()

        );
    }

    /**
     * A no-op apart from logging when the id is unknown, so repeated stops do no harm.
     */
    public void stop(String sceneId) {
        NavLog.info(TAG,
                new StringBuffer()
                        .append("MapRouterBusinessDispatcher: stop")
                        .append(' ')
                        .append('(')
                        .append(sceneId)
                        .append(')')
                        .toString()

        );
        NavLog.info(TAG, "stop() sceneId:" + sceneId);

        biz.BusinessPresenter presenter = presenters.get(sceneId);
        if (presenter != null) {
            presenter.stop();
            presenters.remove(sceneId);
        } else {
            NavLog.info(TAG, "stop() " + sceneId + " has stopped");
        }
    }

    /**
     * Returns the existing presenter restarted with params, the new one from the factory, or null
     * when the factory returns null.
     */
    public biz.BusinessPresenter start(Context context, String sceneId, SceneParams params,
                                       PresenterFactory factory) {
        NavLog.info(TAG,
                new StringBuffer()
                        .append("MapRouterBusinessDispatcher: start")
                        .append(' ')
                        .append('(')
                        .append(context)
                        .append(',')
                        .append(sceneId)
                        .append(',')
                        .append(params)
                        .append(',')
                        .append(factory)
                        .append(')')
                        .toString()

        );
        NavLog.info(TAG, "start() sceneId :" + sceneId);

        //打印版本日志
        VersionInfo.logVersion();

        biz.BusinessPresenter presenter = presenters.get(sceneId);
        if (presenter == null) {
            presenter = factory.create(context, params);
            if (presenter != null) {
                // Stored before start, as in BusinessDispatcher, so lookups during start succeed.
                presenters.put(sceneId, presenter);
                presenter.start(params);
            }
        } else {
            presenter.start(params);
        }

        return presenter;
    }

}
