package in;

/**
 * Holds two ordered strings, read through getFirst and getSecond.
 */
public interface PairInfo {
    /**
     * 获得第一个字符串
     * @return 第一个字符串
     */
    String getFirst();

    /**
     * 获得第二个字符串
     * @return 第二个字符串
     */
    String getSecond();
}
