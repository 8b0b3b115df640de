package navigation;

/**
 * The priorities are not in severity order by value: key is 1, debug is 2 and test is 3.
 */
public interface LogListener {
    /** debug日志 */
    int DEBUG_PRIORITY = 2;
    /** 关键日志 */
    int KEY_PRIORITY = 1;
    /** 测试日志 */
    int TEST_PRIORITY = 3;

    /**
     * priority is one of the constants above, but the int type does not enforce that.
     */
    void onLog(int priority, String message);
}
