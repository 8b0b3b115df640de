package ye;

/**
 * 任务完成回调
 */

public interface CompleteListener {
    /**
     * Takes no arguments, so success or failure has to be reported some other way.
     */
    void onComplete();
}
