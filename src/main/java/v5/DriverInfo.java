package v5;

/**
 * Description: 代驾进行中，司机信息
 */
public interface DriverInfo {
    /**
     * 司机id
     */
    String getDriverId();

    /**
     * 司机姓名
     */
    String getDriverName();

    /**
     * 司机电话
     */
    String getDriverPhone();

    /**
     * 司机token
     */
    String getDriverToken();
}
