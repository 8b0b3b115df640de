package z80;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.api.DeviceInfoProvider;
import com.didi.sdk.tools.utils.DeviceUtils;
import com.didi.sdk.tools.utils.NetworkUtils;
import com.didi.sdk.tools.utils.VersionUtils;
import com.peltelin.driver.other.lang.LanguageManager;

import deviceinfo.DeviceInfo;
import serviceregistry.ServiceRegistration;

import java.util.Locale;

/**
 * 设备信息服务实现类
 */
@ServiceRegistration(DeviceInfoProvider.class)
public class DeviceInfoProviderImpl implements DeviceInfoProvider {

    @Override
    public String getDeviceId() {
        // Device id and model are both read against the application context, so the result does
        // not depend on which screen is calling.
        return DeviceInfo.getDeviceId(AppRuntime.getInstance().getAppContext());
    }

    @Override
    public String getLanguage() {
        // Falls back to a default language when none is set, so callers get a value rather than an
        // unset language.
        return LanguageManager.getInstance().getLanguageOrDefault();
    }

    @Override
    public String getAppVersion() {
        return VersionUtils.getAppVersionName();
    }

    @Override@Nullable
    public Locale getLocale() {
        // May be null, unlike getLanguage, because the current locale is returned without a
        // fallback.
        return LanguageManager.getInstance().getLocale();
    }

    @Override
    public String getDeviceModel() {
        return DeviceInfo.getDeviceModelFor(AppRuntime.getInstance().getAppContext());
    }

    @Override@Nullable
    public String getLanguageTag() {
        // Returns the same value as getLanguage, the language-or-default string, despite the
        // Nullable annotation.
        return LanguageManager.getInstance().getLanguageOrDefault();
    }

    @Override@Nullable
    public String getWifiName() {
        // May be null; the Wi-Fi name is looked up through the application context.
        return NetworkUtils.getWifiName(AppRuntime.getInstance().getAppContext());
    }

    @Override
    public String getCountry() {
        return DeviceInfo.getCountry();
    }

    @Override
    public String getNetworkOperator() {
        return DeviceUtils.NetworkOperatorHelper.getOperator(AppRuntime.getInstance().getAppContext());
    }
}
