package j00;

import i00.SceneEvent;

/**
 * 事件监听器
 */
public interface SceneEventListener {
    /**
     * Called once per event passed to dispatchEvent, only while set as the handler's listener.
     */
    void onEvent(SceneEvent event);
}
