package oz;

import android.content.Context;

/**
 * SDK 配置类
 *
 **/
public class DfAppConfig {

    public static DfAppConfig instance = new DfAppConfig();

    public AppConfig appConfig;
    public DataLogger dataLogger;

    /**
     * Starts at -1 until setStatus is called.
     */
    public int status = -1;

    public static DfAppConfig getInstance() {
        return instance;
    }

    /**
     * 获取 context
     *
     * @return context
     */
    public Context getContext() {
        return AppContextHolder.getContext();
    }

    /**
     * @param config 多余的配置废弃
     * @deprecated
     */
    @Deprecated
    public void setAppConfig(AppConfig config) {
        // The builder is created and discarded, so this line has no effect.
        new StringBuilder().append("DFAppConfig#setAppConfig, config====").append(config);
        this.appConfig = config;
        // A null config still clears appConfig, but the held context is left as it was.
        if (config != null) {
            // 只取 App Context
            AppContextHolder.init(config.getAppContext());
        }
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public boolean isDebug() {
        // Reports false until a config has been set.
        return appConfig != null && appConfig.isDebug();
    }

    /**
     * Returns the new value, because an assignment expression yields the assigned value.
     */
    public int setStatus(int status) {
        return this.status = status;
    }

    public void setDataLogger(DataLogger logger) {
        this.dataLogger = logger;
    }

    public DataLogger getDataLogger() {
        return dataLogger;
    }

    public int getStatus() {
        return status;
    }

}
