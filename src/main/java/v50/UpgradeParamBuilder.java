package v50;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import java.util.Map;

import x50.TrackerHelper;
import z50.DeviceInfo;
import z50.NetworkUtil;

public class UpgradeParamBuilder {

    public void putDeviceParams(Context context, Map<String, String> params) {
        params.put("model", DeviceInfo.getModel());  // 机型
        params.put("os_version", DeviceInfo.getOsVersion());  // 系统版本
        params.put("pixels", DeviceInfo.getScreenPixels());  // 分辨率
        params.put("cpu", DeviceInfo.getCpu());
        params.put("cpu_abi", DeviceInfo.getCpuAbi());
        params.put("brand", DeviceInfo.getBrand());
        params.put("sdk_version", "2.2.48-androidx");
    }

    /**
     * Order decides which value wins on a shared key. customParam overwrites city_id, uid and
     * lang, but biz_name, biz_id and channel are written after it and override custom entries with
     * the same keys.
     */
    public void putConfigParams(Map<String, String> params) {

        if (UpgradeConfig.iGetCityId != null) {
            params.put("city_id", UpgradeConfig.iGetCityId.getCityId());  // 城市id
        }
        if (UpgradeConfig.iGetUid != null) {
            params.put("uid", UpgradeConfig.iGetUid.getDidiPassengerUid());  // 用户id
        }

        if (UpgradeConfig.iGetLanguage != null) {
            params.put("lang", UpgradeConfig.iGetLanguage.getLanguage());
        }
        if (UpgradeConfig.customParam !=null && UpgradeConfig.customParam.size()>0)
            params.putAll(UpgradeConfig.customParam);

        if (UpgradeConfig.iGetBusinessName != null) {
            params.put("biz_name", UpgradeConfig.iGetBusinessName.getBusinessName());  // 业务线前缀
        }
        if (UpgradeConfig.iGetBusinessId != null) {
            // Appending "" turns the id into a String, because the map holds only String values.
            params.put("biz_id", UpgradeConfig.iGetBusinessId.getBusinessId() + "");  // 业务id
        }
        if(!TextUtils.isEmpty(UpgradeConfig.channel)){
            params.put("channel", UpgradeConfig.channel);  // 渠道号
        }
    }

    public void putAppParams(Context context,Map<String, String> params) {
        params.put("os_type",  "android");              // 操作系统，现在默认android
        params.put("version_code", String.valueOf(DeviceInfo.getVersionCode()));         // 整数版本号
        params.put("version", DeviceInfo.getVersionName());      // 用户可见版本号
        params.put("network_type", NetworkUtil.getNetworkType());  // 网络类型
        params.put("app_name", context.getPackageName());  // 应用名
        params.put("oid", TrackerHelper.getInstance().getOid());
        if (UpgradeConfig.iGetUid != null) {
            params.put("uid", UpgradeConfig.iGetUid.getDidiPassengerUid());  // 用户id
        }
    }

}
