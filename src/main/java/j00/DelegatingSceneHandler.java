package j00;

import org.json.JSONObject;

/**
 * 委托处理器：转发到 delegate 实例
 */
public class DelegatingSceneHandler extends BaseSceneHandler {
    /**
     * Starts as a no-op so execute and handleAction never hit a null delegate until one is
     * assigned.
     */
    public SceneHandler delegate = new NoOpSceneHandler();

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public boolean handleAction(String action, JSONObject params) {
        return delegate.handleAction(action, params);
    }
}
