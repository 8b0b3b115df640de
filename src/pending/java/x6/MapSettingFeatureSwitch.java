package x6;

import android.content.Context;

import com.didi.map.setting.sdk.MapSettingManager;

import annotation.SpiImpl;
import mapsetting.MapSettingProvider;

/**
 * Registered under MapSettingProvider rather than FeatureSwitch, so FeatureSwitchManager never
 * loads this class.
 */
@SpiImpl(mapsetting.MapSettingProvider.class)
public class MapSettingFeatureSwitch implements MapSettingProvider {

    @Override
    public boolean isEnabled(Context context) {
        return MapSettingManager.getInstance(context).isEnabled();
    }
}
