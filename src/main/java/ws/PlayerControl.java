package ws;

/**
 * 本地播报接口
 */
public interface PlayerControl {

    /**
     * 播报文案
     *
     * @param words 文案
     */
    void speak(String words);

    /**
     * 记录日志
     *
     * @param message 日志
     */
    void logMessage(String message);

    /**
     * 报告播报错误
     *
     * @param errorInfo 播报错误信息
     */
    void reportError(String errorInfo);

}
