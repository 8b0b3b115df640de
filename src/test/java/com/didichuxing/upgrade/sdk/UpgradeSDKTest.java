package com.didichuxing.upgrade.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.didi.sdk.business.api.HostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import data.UpgradePrefs;
import dialog.UpgradeDialog;
import dialog.UpgradeDialogManager;
import localserver.LocalServer;
import provider.NetHostConfig;
import util.DeviceInfo;

/**
 * A manual upgrade check asks the update server (the local server), shows the offered version in
 * the upgrade dialog, and on "upgrade" downloads the APK, checks its MD5 and keeps it for install.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeSDKTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        UpgradeConfig.host = HostConfig.getInstance().getApmHost();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        UpgradeConfig.host = null;
        UpgradeSDK.getInstance().reset();
        server.stop();
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    @SuppressWarnings("deprecation")
    public void checkOffersForcedUpdateAndDownloadsTheApk() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        byte[] apk = new byte[50_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            md5.append(String.format("%02x", b));
        }
        server.file("/pkg/new.apk", apk);
        Map<String, Object> row = new HashMap<>();
        row.put("version_code", installed + 1);
        row.put("apk_url", server.baseUrl() + "/pkg/new.apk");
        row.put("apk_md5", md5.toString());
        row.put("apk_size", apk.length);
        row.put("update_title", "New version");
        row.put("update_desc", "Faster|Fixes");
        row.put("update_btn", "Upgrade");
        row.put("is_force", true);
        row.put("task_id", 7);
        row.put("version_id", 70);
        server.state().table("app_versions").add(row);

        UpgradeSDK.getInstance().checkUpgrade(activity, false);
        assertTrue(waitFor(() -> UpgradeDialogManager.getInstance().dialog != null));
        UpgradeDialog dialog = (UpgradeDialog) UpgradeDialogManager.getInstance().dialog;
        assertTrue(dialog.isDialogShowing());
        assertEquals("New version", dialog.titleView.getText().toString());
        assertEquals(7, UpgradeSDK.getInstance().taskId);

        dialog.upgradeButton.performClick();
        UpgradePrefs prefs = UpgradePrefs.getInstance(activity);
        assertTrue(waitFor(() -> !prefs.getString("key_update_apk_old_path", "").isEmpty()));
        File file = new File(prefs.getString("key_update_apk_old_path", ""));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(7, prefs.getInt("key_task_id", 0));
        // the forced dialog stays and now offers the install
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.didichuxing.upgrade.R.string.go_to_install), dialog.upgradeButton.getText().toString());
        assertNotNull(shadowOf(activity.getSystemService(android.app.NotificationManager.class)).getNotification(notification.DownloadNotifier.NOTIFY_ID));
    }

    /** A grey-release offer that is not forced shows once per app version, also in a fresh process. */
    @Test
    public void greyReleaseOfferShowsOncePerVersion() {
        UpgradeSDK sdk = UpgradeSDK.getInstance();
        sdk.context = RuntimeEnvironment.getApplication();
        sdk.updateType = 0;
        upgrade.UpgradeResponse grey = new upgrade.UpgradeResponse();
        grey.updateType = 2;
        UpgradePrefs prefs = UpgradePrefs.getInstance(sdk.context);
        try {
            prefs.putString("key_last_version", DeviceInfo.getVersionName());
            assertFalse(sdk.canShowDialog(false, grey));
            assertTrue(sdk.canShowDialog(true, grey));
            prefs.putString("key_last_version", DeviceInfo.getVersionName() + "-older");
            assertTrue(sdk.canShowDialog(false, grey));
        } finally {
            prefs.putString("key_last_version", "");
        }
    }
}
