package util;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import logging.Logger;

public class ApolloConfig {
    public static final String TAG = "sdsdk-Apollo";

    public static boolean isUseDolphin() {
        // Dolphin is used only when the toggle allows it and the experiment value is exactly 1.
        IToggle toggle = Apollo.getToggle("gray_map_navi_driver_usedolphin");
        boolean useDolphin = false;
        if (toggle.allow()) {
            IExperiment exp = toggle.getExperiment();
            if (exp != null) {
                int openDolphin = exp.getValue("usedolphin", 0);
                if (openDolphin == 1) {
                    useDolphin = true;
                }
            }
        }
        return useDolphin;
    }

    public static int getDrivingBusinessType() {
        IToggle toggle = Apollo.getToggle("tracksdk_use_4_driving_map_navi");
        // 1000 is kept whenever the toggle is off or has no experiment.
        int businessType = 1000;
        if (toggle.allow()) {
            IExperiment exp = toggle.getExperiment();
            if (exp != null) {
                businessType = exp.getValue("driving_business_type", 1000);
            }
        }
        return businessType;
    }

    public static boolean isHmiChooseRouteEnabled() {
        return Apollo.getToggle("map_navi_hmi_choose_route").allow();
    }

    public static int getLowerLimit() {
        return getIntConfig("lower_limit", 15);
    }

    public static int getUpperLimit() {
        return getIntConfig("upper_limit", 1000);
    }

    /**
     * All integer limits come from the one toggle map_navi_hmi_aperture_control. A missing, off or
     * non-numeric value falls back to defaultValue.
     */
    public static int getIntConfig(String key, int defaultValue) {
        String limitStr = String.valueOf(defaultValue);
        IToggle toggle = Apollo.getToggle("map_navi_hmi_aperture_control");
        if (toggle.allow()) {
            IExperiment exp = toggle.getExperiment();
            if (exp != null) {
                limitStr = exp.getValue(key, String.valueOf(defaultValue));
            }
        }
        int limitValue;
        try {
            limitValue = Integer.parseInt(limitStr);
        } catch (Exception e) {
            limitValue = defaultValue;
        }
        return limitValue;
    }

    /**
     * Returns an empty string when the toggle is absent or off, or when reading it throws; the
     * exception is logged and not rethrown.
     */
    public static String getSearchHintText(Context context) {
        String getSearchHintText = "";
        try {
            IToggle toggle = Apollo.getToggle("map_navi_selfdriving");
            if (toggle != null && toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                // The experiment is not null-checked here; a null experiment throws, which is
                // caught below and yields an empty string.
                getSearchHintText = exp.getValue("search_hint_text", "");
            } else {
                Logger.error(TAG, "getSearchHintText,apollo not allow");
            }
        } catch (Exception e) {
            Logger.error(TAG, "getSearchHintText:e=" + e.getMessage());
        }
        Logger.info(TAG, "getSearchHintText:text=" + getSearchHintText);
        return getSearchHintText;
    }

}
