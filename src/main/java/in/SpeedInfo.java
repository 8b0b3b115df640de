package in;

import android.content.Context;

/**
 * Supplies speed readings and the stop start time; each call reads through a Context.
 */
public interface SpeedInfo {
    /**
     * 获取速度
     * @return 速度
     */
    float getSpeed(Context context);

    /**
     * 获取当前速度
     * @return 当前速度
     */
    float getCurrentSpeed(Context context);

    /**
     * 获取最大速度
     * @return  最大速度
     */
    float getMaxSpeed(Context context);

    /**
     * 获取平均速度
     * @return 平均速度
     */
    double getAvgSpeed(Context context);

    /**
     * 获取最小速度
     * @return 最小速度
     */
    double getMinSpeed(Context context);

    /**
     * 获取停车开始时间
     * @return 停车开始时间
     */
    long getTime(Context context);
}
