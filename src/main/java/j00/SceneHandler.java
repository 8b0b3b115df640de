package j00;

import org.json.JSONObject;

/**
 * 场景处理器接口：处理特定Scene的逻辑
 */
public interface SceneHandler {
    /**
     * 执行场景逻辑
     */
    void execute();

    /**
     * 处理场景内事件
     * @param action 事件标识
     */
    boolean handleAction(String action, JSONObject params);

}
