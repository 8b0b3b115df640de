package b50;

public class CheckerConfig {
    /**
     * Minimum acceleration over the whole run, compared with >= in LocAccelerationChecker.
     */
    public float acc = 2.0f; // 单位： m/s2
    public long accDuration = 2000; // 持续多长时间的加速才算（单位ms）
    /**
     * Minimum number of queued points before a run is checked.
     */
    public int accSize = 3; // acc的序列长度

    public int preLocSize = 3;  // 前序loc序列的长度
    public int postLocSize = 3;  // 后续loc序列的长度
    public int locSize = 4;     // 检测loc序列的长度
    public int maxLocSize = 6;

    public double entryMeanSpeed = 35;        // 高通聚类所用的平均速度
    public double minBearingDiff = 12;        // 高通聚类时用的最小出口航向差
    public double minSpeedDiff = 20;        // 高通聚类时用速度差
    public double varSpeed = 5;         // 匹配后的速度与限速比值的方差
    public double varBearing = 5;        // 两段轨迹路段匹配结果的航向差的方差
    public long minMillis = 16000;         // 轨迹总长度

}
