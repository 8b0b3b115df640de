package in;

/**
 * A title and content text pair, such as for display.
 */
public interface TextInfo {
    /**
     * 获取标题
     * @return 标题
     */
    String getTitle();

    /**
     * 获取内容
     * @return 内容
     */
    String getContent();
}
