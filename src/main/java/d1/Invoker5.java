package d1;

/**
 * 5 个参数的调用
 */
public interface Invoker5<Param1, Param2, Param3, Param4, Param5, Result> {

    /**
     * 调用方法
     */
    Result invoke(Param1 a, Param2 b, Param3 c, Param4 d, Param5 e);
}
