package landara;

/**
 * Description: 订单信息
 */
public class OrderInfo {
    // 订单编号
    public String orderNo;

    // 订单名称
    public String orderName = "";

    //订单状态
    public int status = 1;
    //订单状态码
    public int statusCode = 260;
    //订单子状态
    public int subStatus = 0;

    // 创建时间
    public long createTime = 0;

    // 订单状态发生变化的时间
    public long updateTime;

    /**
     * Only this setter or the full constructor sets updateTime; the default constructor leaves it
     * 0.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getOrderName() {
        return orderName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public int getSubStatus() {
        return subStatus;
    }

    /**
     * Does not set orderNo, which stays null until setOrderNo is called.
     */
    public OrderInfo(String orderName, int status, int statusCode, int subStatus, long createTime, long updateTime) {
        this.orderName = orderName;
        this.status = status;
        this.statusCode = statusCode;
        this.subStatus = subStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }


    /**
     * Keeps the field defaults: status 1, statusCode 260, subStatus 0, empty name, null orderNo.
     */
    public OrderInfo() {
    }

    // 接乘客阶段
    public static final int STAGE_PICKUP = 1;

    // 行程中阶段
    public static final int STAGE_ON_TRIP = 4;

}
