package config;

import com.didi.sdk.business.api.BusinessInfo;

/** The map SDK's view of the app: the city and session token it is given, and the current user. */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /** The signed-in driver's product line and pay access key, read from the app. */
    public static final class User {
        public String getProductId() {
            return BusinessInfo.getInstance().getProductId();
        }

        public String getAccKey() {
            return com.didi.sdk.business.api.AppConfig.getInstance().getAccessKeyId();
        }
    }

    private final User user = new User();
    private volatile String cityCode = "";
    private volatile String token = "";

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public User getUser() {
        return user;
    }
}
