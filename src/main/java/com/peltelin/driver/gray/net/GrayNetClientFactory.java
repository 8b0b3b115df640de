package com.peltelin.driver.gray.net;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;

import s90.GreyConfig;

/**
 * Makes the client that refreshes the grey switch: it reloads the app's switch store off the
 * calling thread and reports the grey toggle.
 */
public final class GrayNetClientFactory implements GreyStyleManager.NetClientFactory {

    @Override
    public GreyStyleManager.NetClient create() {
        return callback -> Schedulers.runAsync(() -> ConfigCenter.getInstance().getLoader().load(() ->
                callback.invoke(ConfigCenter.toggles().get(GreyConfig.TOGGLE_NAME).isEnabled())));
    }
}
