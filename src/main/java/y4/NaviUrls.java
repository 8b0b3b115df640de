package y4;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

import ca.NavigationGlobal;

public class NaviUrls {

    public static String baseUrl = "https://api.map.example";
    public static final String testBaseUrl = "https://testapi.map.example";

    /**
     * These constants are built from baseUrl when the class loads; reassigning baseUrl later does
     * not change them, unlike getUrl.
     */
    public static final String DidiDriverRouteRequestUrl = baseUrl+ "/navi/v1/driver/orderroute/";
    public static final String DidiSameRouteRequestUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
    public static final String DidiPassengerRouteRequestUrl = baseUrl + "/navi/v1/passenger/orderroute/";
    public static final String DidiPassengerTrafficUrl = baseUrl +"/navi/v1/traffic/";
    public static final String DidiRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";

    public static final String DidiSdkAndroid = "Android_SctxSDK";
    public static final String DidiSctxVersion = NetUtils.getVersion();

    public static String getTrafficUrl() {
        return getUrl("/navi/v1/traffic/");
    }

    /**
     * With the debug toggle on, this uses the test host, plus "/" and the configured segment when
     * that segment is non-empty. For example, segment "a" and path "/x" give testBaseUrl + "/a/x".
     */
    public static String getUrl(String interfacePath) {
        IToggle toggle = SctxToggles.getDebugUrlToggle();
        if(toggle!=null && toggle.allow()) {
        String baseUrl = SctxToggles.getDebugUrl(toggle);
            if(TextUtils.isEmpty(baseUrl)) {
                return testBaseUrl + interfacePath;
            }
            return testBaseUrl + '/' + baseUrl + interfacePath;
        } else {
            return baseUrl + interfacePath;
        }
    }
}
