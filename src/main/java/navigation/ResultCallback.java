package navigation;

/**
 * 操作结果的反馈
 */
public interface ResultCallback {
    /**
     * The boolean reports only success or failure and carries no error detail.
     */
    void onResult(boolean success);

}
