package utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NfcUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        NfcUtils.nfcSupported = null;
    }

    /** With NFC hardware, enabled follows the NFC switch. */
    @Test
    public void enabledFollowsTheSwitch() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        assertTrue(NfcUtils.isNfcSupported(context));
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(false);
        assertFalse(NfcUtils.isNfcEnabled(context));
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
        assertTrue(NfcUtils.isNfcEnabled(context));
    }

    /** Without NFC hardware it is neither supported nor enabled. */
    @Test
    public void noHardwareIsNeitherSupportedNorEnabled() {
        assertFalse(NfcUtils.isNfcSupported(context));
        assertFalse(NfcUtils.isNfcEnabled(context));
    }
}
