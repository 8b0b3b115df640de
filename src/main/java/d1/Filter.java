package d1;

/**
 * 过滤器
 */
public interface Filter<T> {

    /**
     * 是否接受
     */
    boolean accept(T host);

}
