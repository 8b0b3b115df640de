package in;

/**
 * Supplies a tag string; the interface takes no arguments.
 */
public interface TagProvider {
    /**
     * 构造Tag
     */
    String getTag();
}
