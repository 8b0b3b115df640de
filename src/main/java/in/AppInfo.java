package in;

/**
 * Describes the app build: channel, numeric version code, version name and language.
 */
public interface AppInfo {
    /**
     * 获取App渠道
     * @return App渠道
     */
    String getChannel();

    /**
     * 获取App版本号
     * @return App版本号
     */
    int getVersionCode();

    /**
     * 获取App版本
     * @return App版本
     */
    String getVersion();

    /**
     * 获取App语言
     * @return App语言
     */
    String getLang();
}
