package z7;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.SceneParams;

import java.util.HashMap;

import log.NavLog;
import trace.NoTrace;
import trace.TraceMethods;

/**
 * One active presenter per scene id; at most one instance per id is kept.
 */
@TraceMethods(
        methodModifiers = 1,
        methodReg = "\\w*"
)
public class BusinessDispatcher {
    public static final String TAG = "BusinessDispatcher";

    /**
     * Keyed by scene id; initial capacity 2 matches the two tracked concurrent businesses.
     */
    public HashMap<String, biz.BusinessPresenter> presenters;

    public BusinessDispatcher() {
        presenters = new HashMap<String, biz.BusinessPresenter>(2);
    }

    @NoTrace
    public static BusinessDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder class so the singleton is created on first use, with class initialization making it
     * thread-safe.
     */
    public static final class SingletonHolder {
        public static BusinessDispatcher INSTANCE = new BusinessDispatcher();

        public static BusinessDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns null when no presenter was started for this scene id or it was stopped.
     */
    public biz.BusinessPresenter getBusinessPresenter(String sceneId) {
        NavLog.info(TAG,
                new StringBuffer()
                        .append("BusinessDispatcher: getBusinessPresenter")
                        .append(' ')
                        .append('(')
                        .append(sceneId)
                        .append(')')
                        .toString()

        );
        return presenters.get(sceneId);
    }

    public void stop(String sceneId) {
        NavLog.info(TAG,
                new StringBuffer()
                        .append("BusinessDispatcher: stop")
                        .append(' ')
                        .append('(')
                        .append(sceneId)
                        .append(')')
                        .toString()

        );
        // Logs the id a second time in a shorter form after the traced entry line.
        NavLog.info(TAG, "stop() sceneId:" + sceneId);

        biz.BusinessPresenter presenter = presenters.get(sceneId);
        // Scene mode 3 is removed before the presenter stops, only when a presenter existed.
        if (presenter != null) {
            //移除停止业务场景模式
            scene.SceneModeManager
                    .getInstance()
                    .removeSceneMode(3);

            presenter.stop();
            // Removing after stop means a later start with this id builds a fresh presenter via
            // the factory.
            presenters.remove(sceneId);
        } else {
            NavLog.info(TAG, "stop() " + sceneId + " has stopped");
        }
    }

    public biz.BusinessPresenter getSendBusinessPresenter() {
        NavLog.info(TAG,
                new StringBuffer()
                        .append("BusinessDispatcher: getSendBusinessPresenter")
                        .append(' ')
                        .append('(')
                        .append(')')
                        .toString()

        );

        // Returns null when no business is active, otherwise the presenter under "SendOffScene",
        // which may itself be null.
        return  (null==presenters||0==presenters.size()) ? null : presenters.get("SendOffScene");
    }

    /**
     * Reuses a live presenter for the id and only restarts it with new params; otherwise asks the
     * factory. A null from the factory is returned and nothing is stored.
     */
    public biz.BusinessPresenter start(Context context, String sceneId, SceneParams params,
                                       PresenterFactory factory) {
        NavLog.info(TAG,
                new StringBuffer()
                        .append("BusinessDispatcher: start")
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
                // Stored before start so that a presenter looking itself up during start finds
                // itself.
                presenters.put(sceneId, presenter);
                presenter.start(params);
                // With two or more businesses active, the first two keys are reported; HashMap
                // order is unspecified, so which two is arbitrary.
                if (presenters.size() > 1) {
                    // Array is sized 2, and toArray grows it when more keys exist.
                    String[] activeBusinesses = presenters.keySet().toArray(new String[2]);
                    if (activeBusinesses != null && activeBusinesses.length > 1) {
                        NavLog.info(TAG, "start() activeBusinesses > 0 :"
                                + activeBusinesses[0] + "  " + activeBusinesses[1]);
                        com.didi.nav.sdk.driver.utils.BusinessTracker.trackActiveBusinesses(
                                activeBusinesses[0], activeBusinesses[1]);
                    }
                }
            }
        } else {
            presenter.start(params);
        }

        return presenter;
    }

}
