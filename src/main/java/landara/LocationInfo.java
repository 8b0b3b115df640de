package landara;

/**
 * Description: 定位信息对象
 * <p>
 */
public class LocationInfo {
    // 纬度
    public double latitude = 0;
    // 经度
    public double longitude = 0;
    // 海拔，高度
    public double altitude = 0;
    // 精度
    public int accuracy = 0;
    // 方向
    public float direction = -1;
    // 车速
    public float velocity = 0;
    // 定位时间戳
    public long time = 0;
    // 来源
    public String provider = "";
    // 是否为缓存定位
    public boolean isCache = false;
    // 本地经过转换后的时间戳
    public long localTime = 0;
}
