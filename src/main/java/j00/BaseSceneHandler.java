package j00;

import i00.SceneEvent;

/**
 * Scene处理器基类：封装事件分发能力
 */
public abstract class BaseSceneHandler implements SceneHandler {
    public SceneEventListener listener;

    /**
     * With no listener set the event is silently dropped; final so subclasses cannot skip the null
     * check.
     */
    public final void dispatchEvent(SceneEvent event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    public void setListener(SceneEventListener listener) {
        this.listener = listener;
    }
}
