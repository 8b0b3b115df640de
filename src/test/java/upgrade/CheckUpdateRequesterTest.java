package upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.HostConfig;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import provider.NetHostConfig;
import upgrademodel.UpdateResponse;
import v50.UpgradeParamHelper;

/**
 * The update check asks the update server (the local server, at the app's APM host) whether a
 * newer version is published; the answer comes back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateRequesterTest {

    public LocalServer server;
    public long installed;
    public final List<Object[]> answers = new ArrayList<>();
    public final CheckUpdateRequester.Callback callback = new CheckUpdateRequester.Callback() {
        @Override
        public void onResponse(boolean needUpdate, UpdateResponse response) {
            answers.add(new Object[]{needUpdate, response});
        }

        @Override
        public void onError(int errnum, String errmsg) {
            answers.add(new Object[]{errnum, errmsg});
        }
    };

    @Before
    @SuppressWarnings("deprecation")
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        UpgradeConfig.host = HostConfig.getInstance().getApmHost();
        installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        server.state().table("app_versions").add(version(installed - 2, "http://127.0.0.1/old.apk", "md5old"));
        server.state().table("app_versions").add(version(installed + 1, "http://127.0.0.1/new.apk", "md5new"));
        Map<String, Object> patch = new HashMap<>();
        patch.put("from_version_code", installed);
        patch.put("to_version_code", installed + 1);
        patch.put("patch_url", "http://127.0.0.1/5-6.patch");
        patch.put("patch_md5", "md5p56");
        patch.put("patch_size", 1200);
        server.state().table("app_patches").add(patch);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        UpgradeConfig.host = null;
        UpgradeConfig.iGetCityId = null;
        UpgradeConfig.channel = null;
        server.stop();
    }

    private static Map<String, Object> version(long code, String url, String md5) {
        Map<String, Object> row = new HashMap<>();
        row.put("version_code", code);
        row.put("apk_url", url);
        row.put("apk_md5", md5);
        row.put("apk_size", 1000);
        return row;
    }

    private Object[] check(String versionCode) {
        Map<String, String> params = new HashMap<>();
        if (versionCode != null) {
            params.put("version_code", versionCode);
        }
        return check(params);
    }

    private Object[] check(Map<String, String> params) {
        answers.clear();
        new CheckUpdateRequester(params, callback).requestUpdate();
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void newerVersionIsOfferedAsPatchOrApk() {
        // the check's params as the upgrade pieces collect them: the installed version, the
        // device, and the app's getters
        UpgradeConfig.iGetCityId = () -> "17";
        UpgradeConfig.channel = "market";
        UpgradeParamHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Map<String, String> params = UpgradeParamHelper.getInstance().getParams(true);
        assertEquals(String.valueOf(installed), params.get("version_code"));
        assertEquals("android", params.get("os_type"));
        assertEquals("17", params.get("city_id"));
        assertEquals("market", params.get("channel"));
        assertEquals("1", params.get("immediately"));

        // from the installed version the server has a patch to the new one
        Object[] a = check(params);
        assertEquals(true, a[0]);
        DownloadInfo patch = DownloadInfo.fromResponse((UpdateResponse) a[1]);
        assertFalse(patch.isApk);
        assertEquals("http://127.0.0.1/5-6.patch", patch.downloadUrl);
        assertEquals("md5p56", patch.patchMD5);

        // from an older one, the whole APK
        DownloadInfo full = DownloadInfo.fromResponse((UpdateResponse) check(String.valueOf(installed - 1))[1]);
        assertTrue(full.isApk);
        assertEquals("http://127.0.0.1/new.apk", full.downloadUrl);
        assertEquals("md5new", full.apkMD5);
        assertEquals(1000, full.apkSize);

        a = check(String.valueOf(installed + 1));
        assertEquals(false, a[0]);
    }

    /** The check names the app by its package, the same on every device. */
    @Test
    public void appNameIsThePackage() {
        UpgradeParamHelper.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                UpgradeParamHelper.getInstance().getParams(true).get("app_name"));
    }

    @Test
    public void serverAndHttpErrorsReachTheCallback() {
        // the server's own error number comes back even over HTTP 200
        Object[] a = check((String) null);
        assertEquals(400, a[0]);
        assertEquals("missing version_code", a[1]);

        UpgradeConfig.host = server.baseUrl() + "/elsewhere";
        a = check("3");
        assertEquals(404, a[0]);
        assertEquals(CheckUpdateRequester.REQUEST_FAILED_MSG + 404, a[1]);

        // no server listens there: the failed connection is reported as unknown
        UpgradeConfig.host = "http://127.0.0.1:1";
        a = check("3");
        assertEquals(CheckUpdateRequester.ERROR_UNKNOWN, a[0]);

        UpgradeConfig.host = "";
        try {
            new CheckUpdateRequester(new HashMap<>(), callback).requestUpdate();
            fail("a check without a host must not be sent");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("host"));
        }
    }
}
