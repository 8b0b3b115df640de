package ws;

/**
 * 状态监听器
 */
public interface StateListener {

    /**
     * 状态改变
     *
     * @param ready true : ready
     */
    void onStateChanged(boolean ready);

}
