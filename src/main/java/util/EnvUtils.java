package util;

import android.text.TextUtils;

import com.didi.sdk.business.api.HostConfig;

/** Which server environment the app talks to. */
public final class EnvUtils {

    private EnvUtils() {
    }

    /** True when the host config names an environment (an env tag); the online servers have none. */
    public static boolean isTestEnv() {
        try {
            return !TextUtils.isEmpty(HostConfig.getInstance().getEnvTag());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
