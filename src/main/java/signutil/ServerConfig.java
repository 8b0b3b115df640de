package signutil;

import android.content.Context;

import provider.NetHostConfig;

/** The sign server set for this run: the host of the setting "driver.host" (null when unset: the built-in one is used). */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getServerUrl(Context context) {
        return System.getProperty(NetHostConfig.HOST_PROPERTY);
    }
}
