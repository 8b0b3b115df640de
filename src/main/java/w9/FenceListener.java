package w9;

/**
 * Receives only changes of inside or outside state, never the initial state.
 */
public interface FenceListener {

    /**
     * 围栏状态发生变化
     *
     * @param isInFence true表示driving点在围栏中
     */
    void onInFenceChanged(boolean isInFence);
}
