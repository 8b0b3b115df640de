package q70;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.fin.pay.pay.FinPayController;
import com.fin.pay.pay.IFinPayInitParam;
import com.fin.pay.pay.model.pay.FinPayViewParams;

import h70.InitParamStore;
import m70.AppContextProvider;
import m70.PaySdkConfig;
import deviceinfo.DeviceInfoUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName: HeaderBuilder
 * @Description: 构建Header
 */
public class HeaderBuilder {

    public static final String PLACEHOLDER_ONE = "";
    public static final String PLACEHOLDER_TWO = "";

    public static boolean extInfoCached;
    public static long extInfoCachedAt;
    public static final long CACHE_TTL_MS = 3 * 60 * 1000;

    public static final String KEY_DIDI_PAY_SDK_GLOBAL_PARAMS = "gather_didi_pay";


    /**
     * 获取OAID，失败时返回null
     */
    public static String getOaid() {
        try {
            return Omega.getOAID();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取上下文
     */
    public static Context getAppContext() {
        Context context = PaySdkConfig.getInstance().getContext();
        if (context == null) {
            context = AppContextProvider.getInstance().getContext();
        }

        return context;
    }

    public static Map<String, String> getExtInfo() {

        FinPayViewParams params = FinPayController.getInstance().getViewParams();
        Map<String, String> map = null;
        if (params != null) {
            map = params.extInfo;
        }

        if (map == null) {
            map = PaySdkConfig.getInstance().getExtInfo();
        }

        return map;
    }

    /**
     * 构建默认的HEADER
     */
    public static Map<String, String> buildDefaultHeaders() {
        return buildHeaders(getAppContext());
    }

    /**
     * 构建HEADER
     */
    public static Map<String, String> buildHeaders(Context ctx) {
        Map<String, String> header = new ConcurrentHashMap<String, String>();
        if (ctx == null) {
            return header;
        }

        ctx = ctx.getApplicationContext();
        final String X_APP_NAME = "x-app-name";
        final String X_MODEL = "x-model";
        final String X_OS_VERSION = "x-os-version";
        final String X_APP_VERSION = "x-app-version";

        String packageName = DeviceInfoUtil.getPackageNameFor(ctx);
        packageName = TextUtils.isEmpty(packageName) ? PLACEHOLDER_ONE : packageName;
        header.put(X_APP_NAME, packageName);

        String omegaId = Omega.getOmegaId();
        header.put(PLACEHOLDER_TWO, TextUtils.isEmpty(omegaId) ? PLACEHOLDER_ONE : omegaId);

        // 设备型号
        String deviceModel = DeviceInfoUtil.getDeviceModelFor(ctx);
        header.put(X_MODEL, TextUtils.isEmpty(deviceModel) ? PLACEHOLDER_ONE : deviceModel);

        String osVersion = Build.VERSION.RELEASE;
        header.put(X_OS_VERSION, TextUtils.isEmpty(osVersion) ? PLACEHOLDER_ONE : osVersion);

        String timeZone = DeviceInfoUtil.getTimeZoneFor(ctx);
        header.put(PLACEHOLDER_TWO, TextUtils.isEmpty(timeZone) ? PLACEHOLDER_ONE : timeZone);

        // 应用版本
        String appVersion = DeviceInfoUtil.getAppVersionFor(ctx);
        header.put(X_APP_VERSION, TextUtils.isEmpty(appVersion) ? PLACEHOLDER_ONE : appVersion);

        String language = DeviceInfoUtil.getLanguageFor(ctx);
        header.put(PLACEHOLDER_TWO, TextUtils.isEmpty(language) ? PLACEHOLDER_ONE : language);

        String simName = SimInfoUtil.getSimName(ctx);
        header.put(PLACEHOLDER_TWO, TextUtils.isEmpty(simName) ? PLACEHOLDER_ONE : simName);

        // OAID
        String OAID = getOaid();
        header.put("x-oaid", TextUtils.isEmpty(OAID) ? PLACEHOLDER_ONE : OAID);

        // cityID 城市ID
        IFinPayInitParam cacheParam = InitParamStore.getInitParam();
        String cityId = cacheParam != null && !TextUtils.isEmpty(cacheParam.cityId()) ? cacheParam.cityId() : PLACEHOLDER_ONE;
        header.put("x-city-id", cityId);

        //sdk版本号
        header.put("x-sdk-version", TextUtils.isEmpty("0.5.0") ? PLACEHOLDER_ONE : "0.5.0");

        Map<String, String> extInfo = getExtInfo();
        if (extInfo != null) {
            String utmSource = extInfo.get("utmSource");
            utmSource = TextUtils.isEmpty(utmSource) ? PLACEHOLDER_ONE : utmSource;
            header.put("x-utm-source", utmSource);


            String utmMedium = extInfo.get("utmMedium");
            utmMedium = TextUtils.isEmpty(utmMedium) ? PLACEHOLDER_ONE : utmMedium;
            header.put("x-utm-medium", utmMedium);

            String utmCampaign = extInfo.get("utmCampaign");
            utmCampaign = TextUtils.isEmpty(utmCampaign) ? PLACEHOLDER_ONE : utmCampaign;
            header.put("x-utm-campaign", utmCampaign);

            String utmContent = extInfo.get("utmContent");
            utmContent = TextUtils.isEmpty(utmContent) ? PLACEHOLDER_ONE : utmContent;
            header.put("x-utm-content", utmContent);

            String channelId = extInfo.get("channelId");
            channelId = TextUtils.isEmpty(channelId) ? PLACEHOLDER_ONE : channelId;
            header.put("x-channel-id", channelId);
        }

        return header;
    }
}
