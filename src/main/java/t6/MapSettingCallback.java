package t6;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.MapSettingView;

import s6.MapSettingListener;

/**
 * Each callback receives the view and listener involved, so one implementation can serve several
 * settings screens.
 */
public interface MapSettingCallback {
    void onData(MapSettingView view, MapSettingListener mapSettingListener, MapSettingData mapSettingData);

    /**
     * Carries no error detail, only the view and listener.
     */
    void onFailure(MapSettingView view, MapSettingListener mapSettingListener);

    void onSuccess(MapSettingView view, MapSettingListener mapSettingListener, SettingsResponse.Result result);
}
