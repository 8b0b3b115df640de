package w80;

/**
 * APP 属性
 */
public final class AppFlags {

    /**
     *  是否通话状态中
     */
    public static boolean sIsCalling;

    /**
     *  是否开启开发模式
     */
    public static boolean sIsDevelop;
}
