package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.DeviceInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Locale;

import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProviderImplTest {

    /**
     * The registered provider answers from the installed package, the system services and the
     * app's language: the Wi-Fi name comes without its quotes, and none is given with no Wi-Fi.
     */
    @Test
    public void answersFromThePackageAndTheSystem() {
        DeviceInfoProvider provider = ServiceLoader.load(DeviceInfoProvider.class).get();
        assertTrue(provider instanceof DeviceInfoProviderImpl);
        Context app = RuntimeEnvironment.getApplication();

        assertEquals("1.27.4", provider.getAppVersion());
        assertEquals(Build.MODEL, provider.getDeviceModel());
        assertEquals(Locale.getDefault().getCountry(), provider.getCountry());
        assertEquals(provider.getLanguage(), provider.getLanguageTag());
        assertEquals(provider.getLanguage(), provider.getLocale().toLanguageTag());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46001");
        assertEquals("46001", provider.getNetworkOperator());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setConnectionInfo(info);
        assertNull(provider.getWifiName());
        shadowOf(info).setSSID("Depot");
        assertEquals("Depot", provider.getWifiName());
    }
}
