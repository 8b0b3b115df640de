package q4;

/**
 * canHandleBack decides whether onBack is called for this page.
 */
public interface PageCallback {
    /**
     * 通过该接口的返回值，来判断是否交给该回调处理回退
     */
    boolean canHandleBack();

    /**
     * 回退处理
     */
    void onBack();

    /**
     * 进入页面
     */
    default void onEnter() {
        //do nothing
    }

    /**
     * 退出页面
     */
    void onExit();

}
