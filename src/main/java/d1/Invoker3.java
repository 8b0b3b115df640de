package d1;

/**
 * 3 个参数
 */
public interface Invoker3<Param1, Param2, Param3, Result> {

    /**
     * 调用方法
     */
    Result invoke(Param1 a, Param2 b, Param3 c);
}
