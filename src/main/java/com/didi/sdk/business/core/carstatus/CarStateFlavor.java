package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

/** Takes the server's online state (dGetOnlineStatus) as the local one when it differs. */
final class CarStateFlavor {

    private CarStateFlavor() {
    }

    static void handleOnlineStatus(OnlineStateBusinessServiceProvider.GetOnlineStatusResponse response) {
        if (response == null || response.errno != 0) {
            return;
        }
        boolean online = response.status == CarStatusManager.OnlineStatus.FLAG_ON_LINE_STATUS;
        if (online != CarStatusManager.getInstance().isOnline()) {
            CarStatusManager.getInstance().setOnline(online);
            OnlineStateBusinessService.getInstance().setOnline(online, false, null);
        }
    }
}
