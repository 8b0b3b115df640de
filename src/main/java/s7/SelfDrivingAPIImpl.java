package s7;

import log.NavLog;

/**
 * SelfDrivingApi的实现类
 */
@t00.ServiceProvider(f9.SelfDrivingApi.class)
public class SelfDrivingAPIImpl implements f9.SelfDrivingApi {
    public static final String TAG = "SelfDrivingAPIImpl";

    @Override
    public void destroySelfDriving() {
        NavLog.info(TAG, "destroySelfDriving");
        // An exception from destroy is caught and logged, so teardown never propagates to the
        // caller.
        try {
            u7.SelfDrivingManager.destroy();
        } catch (Exception e) {
            NavLog.error(TAG, "onOrderServingStart ");
        }
    }
}
