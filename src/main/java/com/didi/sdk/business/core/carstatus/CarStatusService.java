package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The way into the car-status manager from the online-state service: its start-on and end-off go
 * out as start-off and end-off requests, and their successful answers set the service's state,
 * which tells its listeners.
 */
public final class CarStatusService {

    static final CarStatusManager.ICarStatusListener RESULT_LISTENER = new CarStatusManager.ICarStatusListener() {
        @Override
        public void onStartOff(boolean success, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
            if (success) {
                OnlineStateBusinessService.getInstance().setOnline(true, true, null);
            }
        }

        @Override
        public void onEndOff(boolean success, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
            if (success) {
                OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
                service.setOnline(false, true, OnlineStateBusinessService.toBundle(service.getEndOffParams()));
            }
        }
    };

    private CarStatusService() {
    }

    public static void startOff() {
        CarStatusManager manager = CarStatusManager.getInstance();
        manager.addListener(RESULT_LISTENER);
        manager.startOff();
    }

    /** A forced end-off skips the unloading confirmation; report shows the "stopped" toast. */
    public static void endOff(OnlineStateBusinessServiceProvider.EndOffParams params) {
        CarStatusManager manager = CarStatusManager.getInstance();
        manager.addListener(RESULT_LISTENER);
        Map<String, String> extra = new HashMap<>();
        extra.put("event_type", String.valueOf(params.eventType));
        extra.put("type", String.valueOf(params.type));
        extra.put("duration", String.valueOf(params.duration));
        manager.endOff(false, params.category, params.scene, !params.force, params.report, params.force, extra);
    }

    /** Asks the server for the driver's state and takes it when it differs from the local one. */
    public static void queryOnlineStatus() {
        CarStatusManager manager = CarStatusManager.getInstance();
        manager.addListener(RESULT_LISTENER);
        manager.queryOnlineStatus();
    }
}
