package d1;

/**
 * 无参调用, 返回结果
 */
public interface ResultCall<Result> {

    /**
     * Generic over Result, so callers get a typed value without casting.
     */
    Result call();
}
