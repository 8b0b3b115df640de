package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    /**
     * The device UUID hashes device id, android id and the kept random id; it stays the same while
     * the parts do. A missing android id falls back to the 15-digit pseudo IMEI. The user agent
     * carries the screen size.
     */
    @Test
    public void idsAndUserAgent() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceUtil.cachedAndroidId = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String random = DeviceUtil.getRandomId();
        String uuid = DeviceUtil.getUUID(app);
        assertEquals(HashUtil.hash("1_" + DeviceUtil.getDeviceId() + "2_a1b2c3" + "3_" + random), uuid);
        assertEquals(32, uuid.length());
        assertEquals(uuid, DeviceUtil.getUUID(app));

        DeviceUtil.cachedAndroidId = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "null");
        String pseudo = DeviceUtil.getAndroidId(app);
        assertEquals(DeviceUtil.buildPseudoImei(), pseudo);
        assertEquals(15, pseudo.length());
        assertTrue(pseudo.startsWith("35"));

        DeviceUtil.cachedUserAgent = null;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        assertTrue(DeviceUtil.getUserAgent(app).startsWith("_didigsui_" + dm.widthPixels + "_" + dm.heightPixels + "_"));
    }

    /** An IMEI needs 15 characters, not all the same one. */
    @Test
    public void imeiValidation() {
        assertTrue(DeviceUtil.isValidImei("356938035643809"));
        assertFalse(DeviceUtil.isValidImei("000000000000000"));
        assertFalse(DeviceUtil.isValidImei("35693803564380"));
        assertFalse(DeviceUtil.isValidImei(null));
        assertEquals("192.168.1.10", DeviceUtil.intToIp(0x0A01A8C0));
    }
}
