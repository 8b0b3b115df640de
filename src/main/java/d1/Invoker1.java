package d1;

/**
 * 1 个参数的 call
 */
public interface Invoker1<Param1, Result> {

    /**
     * 调用方法
     */
    Result invoke(Param1 p);
}
