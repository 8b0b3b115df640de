package landara;

/**
 * Description: 订单调度信息
 * <p>
 */
public class DispatchInfo {
    // 默认暂为空
    public static final int NONE = 0;

    // 热点接单
    public static final int HEAT = 1;

    // h5页面使用
    public static final int USE_BY_H5_PAGE = 2;

    // 测试demo
    public static final int TEST_DEMO = 4;

    // 订单卡片
    public static final int ORDER_CARD = 8;

    /**
     * Compared against the single-bit constants above; a combined value such as 3 falls to
     * "other".
     */
    public int source = 0; // 订单来源

    public String driverId;

    public String driverTicket;

    public String dispatchType; //派单类型

    public String driverPhoneNum;

    public String dispatchId;

    public int bizType;

    /**
     * ORDER_CARD and NONE are not named here and also map to "other".
     */
    public String getSourceName() {
        switch (source) {
            case HEAT:
                return "heat";
            case USE_BY_H5_PAGE:
                return "h5";
            case TEST_DEMO:
                return "demo";
            default:
                return "other";
        }
    }
}
