package vp;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ScreenshotShareManager;
import com.didi.sdk.business.api.ShareServiceProvider;

import spi.ProvidesService;

/**
 * Registered as a config observer, so each config change republishes the screenshot_share entry.
 */
@ProvidesService(ConfigServiceProvider.ConfigStore.ConfigObserver.class)
public class ScreenshotShareConfig implements ConfigServiceProvider.ConfigStore.ConfigObserver {
    @Override
    public void onConfigChanged(ConfigServiceProvider.ConfigStore configStore) {
        ShareServiceProvider.ScreenshotConfig data = configStore.getConfig("screenshot_share", ShareServiceProvider.ScreenshotConfig.class);
        // Whatever getConfig returns, null included, replaces the current config.
        ScreenshotShareManager.getInstance().setConfig(data);
    }
}
