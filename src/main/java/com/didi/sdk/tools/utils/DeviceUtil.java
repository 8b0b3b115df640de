package com.didi.sdk.tools.utils;

import android.content.Context;
import android.os.Build;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.Locale;

/** Device checks of the tools layer. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Devices on which the app must not pull its task to the front: the models that the remote
     * toggle {@link #TOGGLE} lists (param "models", comma separated). Toggle off: no such device.
     */
    public static final class AccelerateDevice {

        public static final String TOGGLE = "hhdriver_accelerate_device";

        private AccelerateDevice() {
        }

        public static boolean isAccelerateDevice(Context context) {
            IToggle toggle = Apollo.getToggle(TOGGLE);
            if (toggle == null || !toggle.allow()) {
                return false;
            }
            IExperiment experiment = toggle.getExperiment();
            String models = experiment == null ? null : experiment.getParam("models", "");
            return listsModel(models, Build.MODEL);
        }

        static boolean listsModel(String models, String model) {
            if (models == null || model == null) {
                return false;
            }
            String wanted = model.trim().toLowerCase(Locale.US);
            for (String m : models.split(",")) {
                if (!wanted.isEmpty() && m.trim().toLowerCase(Locale.US).equals(wanted)) {
                    return true;
                }
            }
            return false;
        }
    }
}
