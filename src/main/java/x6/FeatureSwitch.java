package x6;

import annotation.SpiContract;

/**
 * 开关配置类
 */
@SpiContract
public interface FeatureSwitch {

    /**
     * 开关状态
     * @return true 开启
     */
    boolean isEnabled();
}
