package provider;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * 网络层 host 与路径配置。
 * <p>各接口地址由 host 与路径拼接，再经 {@link NetRequestManager} 补全。
 */
@spi.ServiceProvider(HostConfig.class)
public class NetHostConfig implements HostConfig {

    /** 默认推送服务器域名。 */
    public static final String DEFAULT_PUSH_HOST = "dpush.driverapp.example";
    /** 默认推送端口。 */
    public static final int DEFAULT_PUSH_PORT = 25641;
    /** System property that, when set (e.g. "http://127.0.0.1:8080"), replaces every HTTP host below. */
    public static final String HOST_PROPERTY = "driver.host";

    static String host(String fixed) {
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.isEmpty() ? fixed : host;
    }

    @Override
    public String getPassportAuthHost() {
        return host("epassport.driverapp.example");
    }

    @Override
    public String getHostByKey(String key) {
        // Several hosts return null here; callers must treat null as not configured.
        return null;
    }

    @Override
    public int getPushPort() {
        return DEFAULT_PUSH_PORT;
    }

    @Override
    public String getCdnHost() {
        return null;
    }

    @Override
    public String getCallAlarmUrl() {
        // The full URL is passed to buildUrl as is; all other URLs pass host plus path.
        return NetRequestManager.buildUrl("https://sfe-page.driverapp.example/driverapp-call-alarm/index.html");
    }

    @Override
    public String getBizApiHost() {
        return host("api.driverapp.example");
    }

    @Override
    public String getHdHost() {
        return host("hd.driverapp.example");
    }

    @Override
    public String getSoterPath() {
        return "/gulfstream/soter/v1";
    }

    @Override
    public String getSoterUrl() {
        // Each URL is the biz API host joined to its path, e.g. "api.driverapp.example" +
        // "/gulfstream/soter/v1", then completed by buildUrl.
        return NetRequestManager.buildUrl(getBizApiHost() + getSoterPath());
    }

    @Override
    public String getApmHost() {
        return host("apm.driverapp.example");
    }

    @Override
    public String getEnvTag() {
        // Empty env tag and test env name mean no environment marker is added.
        return "";
    }

    @Override
    public String getDriverV2Path() {
        return "/biz-api/v2/driver/";
    }

    @Override
    public String getDriverV2Url() {
        return NetRequestManager.buildUrl(getBizApiHost() + getDriverV2Path());
    }

    @Override
    public String getOtherPath() {
        return "/biz-api/v2/other/";
    }

    @Override
    public String getDriverV1Path() {
        return "/biz-api/v1/driver/";
    }

    @Override
    public String getDriverV1Url() {
        return NetRequestManager.buildUrl(getBizApiHost() + getDriverV1Path());
    }

    @Override
    public String getHermesV2Path() {
        return "/biz-api/v2/hermes/";
    }

    @Override
    public String getHermesV2Url() {
        return NetRequestManager.buildUrl(getBizApiHost() + getHermesV2Path());
    }

    @Override
    public String getHermesV1Path() {
        return "/biz-api/v1/hermes/";
    }

    @Override
    public String getHermesV1Url() {
        return NetRequestManager.buildUrl(getBizApiHost() + getHermesV1Path());
    }

    @Override
    public String getOtherUrl() {
        return NetRequestManager.buildUrl(getBizApiHost() + getOtherPath());
    }

    @Override
    public String getMapHost() {
        return null;
    }

    @Override
    public String getHdUrl() {
        // The trailing "?" lets callers append query parameters directly, e.g. hd host + "/d?" +
        // "k=v".
        return NetRequestManager.buildUrl(getHdHost() + "/d?");
    }

    @Override
    public String getApiHost() {
        // Holds the same value as getBizApiHost; the two are kept separately.
        return host("api.driverapp.example");
    }

    @Override
    public String getTestEnvName() {
        return "";
    }

    @Override
    public String buildUrl(@NonNull String host) {
        return NetRequestManager.buildUrl(host);
    }

    /**
     * 登录页地址：passport 域名 + 登录路径。
     */
    @Override
    public String getPassportLoginUrl() {
        // Login uses the passport auth host, while getPassportUrl uses getPassportHost; both hold
        // the same value now, so changing one changes only its own URL.
        return NetRequestManager.buildUrl(getPassportAuthHost() + getPassportLoginPath());
    }

    @Override
    public String getShareTripsUrl() {
        return NetRequestManager.buildUrl(getGuardHost() + "/webapp/sharetrips/");
    }

    @Override
    public String getPassportLoginPath() {
        return "/passport/login/";
    }

    @Override
    public String getOmegaUploadHost() {
        return host("omgup.driverapp.example");
    }

    @Override
    public String getLinkHost() {
        return null;
    }

    @Override
    public String getPassportPath() {
        // Passport path is the login path, so getPassportUrl and getPassportLoginUrl build the
        // same address while the two hosts match.
        return getPassportLoginPath();
    }

    @Override
    public String getPassportUrl() {
        return NetRequestManager.buildUrl(getPassportHost() + getPassportPath());
    }

    @Override
    public String getPushHost() {
        return DEFAULT_PUSH_HOST;
    }

    @Override
    public String getLogUploadHost() {
        return null;
    }

    @Override
    public String getImHost() {
        return null;
    }

    @Override
    public String getSecurityHost() {
        return null;
    }

    /** guard 域名。 */
    @Override
    public String getGuardHost() {
        return host("guard.driverapp.example");
    }

    /** passport 域名。 */
    @Override
    public String getPassportHost() {
        return host("epassport.driverapp.example");
    }

    @Override
    public String getUpdateHost() {
        return null;
    }

    @Override
    public String getPayHost() {
        return host("pay.driverapp.example");
    }

    @Override
    public String getMsgGateHost() {
        return host("msggate.driverapp.example");
    }

    @Override
    public String getTraceHost() {
        return null;
    }

    @Override
    public String getFeedbackHost() {
        return null;
    }

    @Override
    public String getSceneUrl(@NonNull String scene) {
        return null;
    }

    @Override
    public String getStaticHost() {
        return null;
    }
}
