package z1;

import android.text.TextUtils;

import config.GlobalConfig;

public final class GreatWallUrls {

    public static final String HTTP_HOST_RELEASE = "https://security.example";
    public static final String HTTP_HOST_DEBUG= "https://api-sec.intra.example";

    /**
     * Without PARAMS, a non-empty custom host overrides release; debug beats any configured host
     * URL.
     */
    public static String getHost() {
        if (GlobalConfig.PARAMS == null) {
            return !TextUtils.isEmpty(GlobalConfig.custom_host) ? GlobalConfig.custom_host : HTTP_HOST_RELEASE;
        } else if (GlobalConfig.PARAMS.isDebug()) {
            return HTTP_HOST_DEBUG;
        } else {
            return TextUtils.isEmpty(GlobalConfig.PARAMS.getHostUrl()) ?
                    HTTP_HOST_RELEASE : GlobalConfig.PARAMS.getHostUrl();
        }
    }

    public  static  String getBaseUrl(){
        String baseUrl = getHost();
        if(baseUrl.charAt(baseUrl.length()-1) != '/'){
            baseUrl += "/";
        }
        baseUrl = baseUrl + "sec/risk-gateway/common/";
        return  baseUrl;
    }

   //上报地址
    public static final String getReportUrl() {
        // Built fresh on every call, so a host change in GlobalConfig takes effect immediately.
        return getBaseUrl() +"dd_greatwall_report_sdk_data?apiVersion=1.0.0&appKey=" + "YOUR_APP_KEY";
    }

    /**
     * The path is appended as given, without checking for a leading slash.
     */
    public static String resolve(String path){
        return getBaseUrl() + path;
    }
}
