package com.didi.sdk.business.api;

import android.content.Context;
import android.content.res.Configuration;

/** UI settings: the UI config, switches, night mode and the brand colours. */
public final class ConfigManager {

    /** Switch holding the UI config in its params ("style", "status"). */
    public static final String UI_CONFIG = "app_ui_config";

    /** UI config: 1 selects the kf style and text set. */
    public static final class Config {
        private final int style;
        private final int status;

        Config(int style, int status) {
            this.style = style;
            this.status = status;
        }

        public int getStyle() {
            return style;
        }

        public int getStatus() {
            return status;
        }
    }

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The UI config, or null when the switches give none. */
    public Config getConfig() {
        ToggleApi.Toggle toggle = LocalToggles.get(UI_CONFIG, false);
        if (!toggle.isEnabled()) {
            return null;
        }
        return new Config(toggle.getParams().getIntParam("style", 0),
                toggle.getParams().getIntParam("status", 0));
    }

    public ToggleApi.Toggle getSwitch(String name, boolean defaultValue) {
        return LocalToggles.get(name, defaultValue);
    }

    public boolean isNightMode() {
        Context context = AppHub.context();
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The brand's main colour. */
    public int getBackgroundColor() {
        return AppInfo.getInstance().getMainColor();
    }

    /** The brand's first (highlight) colour. */
    public int getHighlightColor() {
        return AppInfo.getInstance().getFirstColor();
    }
}
