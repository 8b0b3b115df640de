package j00;

import org.json.JSONObject;

/**
 * 默认空处理器
 */
public class NoOpSceneHandler implements SceneHandler {
    @Override
    public void execute() {

    }

    @Override
    public boolean handleAction(String action, JSONObject params) {
        // Always reports the action as unhandled.
        return false;
    }
}
