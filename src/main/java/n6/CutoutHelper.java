package n6;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import s40.DeviceUtils;

/**
 * 刘海屏适配
 */
public class CutoutHelper {
    /**
     * 获取是否为刘海屏幕手机型号
     */
    public static boolean isCutoutSpecialPhoneModel(Context context) {
        // Returns false unless the toggle exists and is on, and its "os_models" value is a
        // non-empty comma list.
        IToggle toggle = Apollo.getToggle("dolphin_cutout_special_phone_model");
        if (toggle != null && toggle.allow()) {
            String extra = toggle.getExperiment().getParam("os_models", "");
            if (TextUtils.isEmpty(extra)) {
                return false;
            }
            String model = DeviceUtils.getDeviceModelFor(context);
            // Matching is exact and case-sensitive per item, so "A, B" with a space never matches
            // "B".
            String[] modelList = extra.split(",");
            for (String item : modelList) {
                if (TextUtils.equals(model, item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
