package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/** Holds the screenshot-share settings last published by the config and hands them to the share service. */
public final class ScreenshotShareManager {

    private static final ScreenshotShareManager INSTANCE = new ScreenshotShareManager();

    private volatile ShareServiceProvider.ScreenshotConfig config;

    private ScreenshotShareManager() {
    }

    public static ScreenshotShareManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the settings (null clears them) and passes them on to the registered share service. */
    public void setConfig(@Nullable ShareServiceProvider.ScreenshotConfig config) {
        this.config = config;
        ShareServiceProvider service = Services.find(ShareServiceProvider.class);
        if (service != null) {
            service.setScreenshotConfig(config);
        }
    }

    @Nullable
    public ShareServiceProvider.ScreenshotConfig getConfig() {
        return config;
    }
}
