package y4;

/**
 * A single route point for an order. Every field starts at INVALID_VALUE (-1), so -1 means "not
 * set".
 */
public class PassPointInfo {
    public static final int INVALID_VALUE = -1;
    /**
     * Values for odType, which says when the point applies.
     */
    public static final int PASS_POINT_GET_ON_TYPE = 0; // 上车时的的途经点
    public static final int PASS_POINT_GET_OFF_TYPE = 1; // 下车时的
    public static final int PASS_POINT_DRIVER_LOC_TYPE = 2; // 司机位置
    // 途经点类型
    public static final int POINT_TYPE_START = 0;// 起点
    public static final int POINT_TYPE_DESTINATION = 1;// 终点
    public static final int POINT_TYPE_PASS = 2;// 途经点

    public long orderId = INVALID_VALUE;
    public int odType = INVALID_VALUE;
    public int pointType = INVALID_VALUE;
    /**
     * Unset coordinates are -1.0, which is also a valid latitude or longitude, so -1 cannot
     * reliably tell "unset" apart from a real position.
     */
    public double lat = INVALID_VALUE, lng = INVALID_VALUE;

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public int getPointType() {
        return pointType;
    }

    public int getOdType() {
        return odType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "PassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + odType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
