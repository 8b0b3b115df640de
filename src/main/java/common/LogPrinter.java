package common;

/**
 * log打印接口
 */
public interface LogPrinter {
    /**
     * Debug, error and warning output under a tag key.
     */
    public void d(String key, String log);

    public void e(String key, String log);

    public void w(String key, String log);
}
