package l2;

/**
 * 内部调试开关
 */

public final class DebugFlags {
    /**
     * Engine线程调用检查
     */
    public static final boolean ENGINE_THREAD_CHECK = false;

    /**
     * 类型为GLView的参数合法性校验
     */
    public static final boolean GLVIEW_PARAMETER_CHECK = false;
}
