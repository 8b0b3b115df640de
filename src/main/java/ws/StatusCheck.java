package ws;

/**
 * 状态检查器
 */
public interface StatusCheck {

    /**
     * 是否可用
     *
     * @return true : 可用
     */
    boolean isReady();

    /**
     * 是否正在工作
     *
     * @return true : 正在工作
     */
    boolean isActive();

}
