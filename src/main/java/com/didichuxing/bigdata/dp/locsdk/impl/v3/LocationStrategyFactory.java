package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * 定位策略生产工厂
 */
public class LocationStrategyFactory {

    public static class SingletonHolder {
        public static LocationStrategyFactory instance = new LocationStrategyFactory();

        private SingletonHolder() {}
    }

    private LocationStrategyFactory() {
    }

    public static LocationStrategyFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 创建一个定位策略
     * @param appContext app的全局context
     * @param locTypeGcj 滴滴系坐标, 0=国际标准,1=国测局
     * @param inDegrade 是否降级
     */
    public ILocationStrategy createStrategy(Context appContext, int locTypeGcj, boolean inDegrade) {
        // Only 0 is logged as wgs84; any other value is logged as gcj02. The value does not affect
        // which strategy is chosen.
        LogHelper.log("create location strategy loc type :" + (locTypeGcj == 0 ? "wgs84" : "gcj02") + ", isInDegrade:" + inDegrade);

        // Only inDegrade selects the strategy type; locTypeGcj is used for logging alone.
        if (inDegrade) {
            return new DIDILocationDegradeStrategy(appContext);
        } else {
            return new DIDILocationStrategy(appContext);
        }
    }

}
