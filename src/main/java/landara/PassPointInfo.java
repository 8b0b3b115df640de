package landara;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

/**
 * 途经点信息对象
 */
public class PassPointInfo {

    /**
     * Values for odType; 2 stands for the driver position rather than a get-on or get-off point.
     */
    public static final int PASS_POINT_GET_ON_TYPE = 0;

    public static final int PASS_POINT_GET_OFF_TYPE = 1;

    public static final int PASS_POINT_DRIVER_LOC_TYPE = 2;

    /**
     * Marker for an unset integer field, matching the circleIndex default.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Values for pointType, a separate scale from odType although both start at 0.
     */
    public static final int POINT_TYPE_START = 0;

    public static final int POINT_TYPE_DESTINATION = 1;

    public static final int POINT_TYPE_PASS = 2;

    // 订单id
    public long orderId;
    // 上下车点的途经点，0上车点，1下车点，2司机位置
    public int odType;
    // 途经点类型：0:起点，1:终点，2:途经点
    public int pointType;
    // 纬度
    public double lat;
    // 经度
    public double lng;
    // 圆形区域索引
    public int circleIndex = -1;
    // 圆形区域半径
    public float circleRadius = 0;
    // 地址名称
    public String pointAddressName;
    // 坐标
    public LatLng latLng;

    /**
     * Compares every field, so two infos for the same order and point differ if only the address
     * name or radius differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        PassPointInfo other = (PassPointInfo) obj;
        return orderId == other.orderId &&
                odType == other.odType &&
                pointType == other.pointType &&
                Double.compare(other.lat, lat) == 0 &&
                Double.compare(other.lng, lng) == 0 &&
                circleIndex == other.circleIndex &&
                Float.compare(other.circleRadius, circleRadius) == 0 &&
                Objects.equals(pointAddressName, other.pointAddressName) &&
                Objects.equals(latLng, other.latLng);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; mutating any of them while the object sits in a hash set
        // or map key makes it unfindable.
        return Objects.hash(orderId, odType, pointType, lat, lng, circleIndex, circleRadius, pointAddressName, latLng);
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setPointAddressName(String pointAddressName) {
        this.pointAddressName = pointAddressName;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public double getLng() {
        return lng;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPointAddressName() {
        return pointAddressName;
    }

    public int getOdType() {
        return odType;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public String toString() {
        // Leaves out latLng, so lat and lng alone show the position in logs.
        return "DidiPassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + odType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", circleIndex=" + circleIndex +
                ", circleRadius=" + circleRadius +
                ", pointAddressName='" + pointAddressName + '\'' +
                '}';
    }
}
