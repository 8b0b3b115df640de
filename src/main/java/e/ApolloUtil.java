/*
 * Reads experiment parameters from Apollo toggles, falling back to a default. It also supplies a
 * hostname verifier that accepts one fixed host, then any host in a comma-separated whitelist read
 * through those toggles. Any other host is passed to the platform's default verifier.
 */
package e;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ApolloUtil {
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 首先判断是否是要放行的域名
            if ("update-host.example".equalsIgnoreCase(hostname)) {
                return true;
            }
            // A missing toggle, a disabled toggle or an absent experiment yields null here, which
            // skips the whitelist.
            String whitelist = (String) ApolloUtil.getValueObject("aoe_sdk_check_update_url_hostname_whitelist",
                    "hostname_whitelist", null);
            if (whitelist != null) {
                // 白名单验证
                String[] hosts = whitelist.split(",");
                for (String host : hosts) {
                    // Entries are trimmed and compared case-insensitively, and blank entries, as
                    // in "a,,b", are ignored.
                    if ((!TextUtils.isEmpty(host)) && (host.trim().equalsIgnoreCase(hostname))) {
                        return true;
                    }
                }
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static <T> T getValue(String toggleName, String paramName, T defaultValue) {
        // 先获取toggle
        IToggle toggle = Apollo.getToggle(toggleName);

        // toggle 开启且有实验时读取实验参数
        if (toggle != null && toggle.allow()) {
            // Reached only when the toggle exists and allows; otherwise the default is returned
            // even if an experiment exists.
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                return experiment.getParam(paramName, defaultValue);
            }
        }
        // 默认返回传入的默认值
        return defaultValue;
    }

    /**
     * 获取实验参数值
     */
    public static Object getValueObject(String toggleName, String paramName, Object defaultValue) {
        return ApolloUtil.<Object>getValue(toggleName, paramName, defaultValue);
    }
}
