package oz;

import android.content.Context;

/**
 * SDK 环境配置类
 *
 **/
public interface AppConfig {

    /**
     * 判断是否为测试环境
     *
     * @return true：测试环境
     */
    boolean isDebug();

    /**
     * 获取当前上下文
     *
     * @return app context
     */
    Context getAppContext();

    /**
     * 获取密钥
     *
     * @return secret
     */
    default String getSecret() {
        return "";
    }
}
