package in;

import android.content.Context;

/**
 * Supplies a slowdown rate and an acceleration ratio from a Context.
 */
public interface RateInfo {
    /**
     * 获取降速概率
     * @return 降速概率
     */
    double getRate(Context context);

    /**
     * 获取加速减速指数
     * @return 加速减速指数
     */
    double getRatio(Context context);
}
