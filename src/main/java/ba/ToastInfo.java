package ba;

public class ToastInfo {
    /**
     * kind takes one of these values, 0 to 7. Zero means no toast.
     */
    public static final int ToastKind_None = 0;
    public static final int ToastKind_TrafficRestriction = 1;
    public static final int ToastKind_RouteStrategy = 2;
    public static final int ToastKind_TrafficJam = 3;
    public static final int ToastKind_RouteProfit = 4;
    public static final int ToastKind_FutureTrafficTag = 5;
    public static final int ToastKind_RiskEventTag = 6;
    public static final int ToastKind_PictureJamTag = 7;
    public int kind;
    public String info;

    @Override
    public String toString() {
        // info is wrapped in single quotes, so a null prints as 'null'.
        return "ToastInfo{kind=" + this.kind + ", info='" + this.info + '\'' + '}';
    }
}
