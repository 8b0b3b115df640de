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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import provider.NetHostConfig;
import upgrademodel.UpdateResponse;

/**
 * The update check asks the update server (the local server, at the app's APM host) whether a
 * newer version is published; the answer comes back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateRequesterTest {

    public LocalServer server;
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
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        UpgradeConfig.host = HostConfig.getInstance().getApmHost();
        server.state().table("app_versions").add(version(4, "http://127.0.0.1/v4.apk", "md5v4"));
        server.state().table("app_versions").add(version(6, "http://127.0.0.1/v6.apk", "md5v6"));
        Map<String, Object> patch = new HashMap<>();
        patch.put("from_version_code", 5);
        patch.put("to_version_code", 6);
        patch.put("patch_url", "http://127.0.0.1/5-6.patch");
        patch.put("patch_md5", "md5p56");
        patch.put("patch_size", 1200);
        server.state().table("app_patches").add(patch);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        UpgradeConfig.host = null;
        server.stop();
    }

    private static Map<String, Object> version(int code, String url, String md5) {
        Map<String, Object> row = new HashMap<>();
        row.put("version_code", code);
        row.put("apk_url", url);
        row.put("apk_md5", md5);
        row.put("apk_size", 1000 * code);
        return row;
    }

    private Object[] check(String versionCode) {
        Map<String, String> params = new HashMap<>();
        if (versionCode != null) {
            params.put("version_code", versionCode);
        }
        answers.clear();
        new CheckUpdateRequester(params, callback).requestUpdate();
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void newerVersionIsOfferedAsApkOrPatch() {
        Object[] a = check("3");
        assertEquals(true, a[0]);
        DownloadInfo full = DownloadInfo.fromResponse((UpdateResponse) a[1]);
        assertTrue(full.isApk);
        assertEquals("http://127.0.0.1/v6.apk", full.downloadUrl);
        assertEquals("md5v6", full.apkMD5);
        assertEquals(6000, full.apkSize);

        // from 5 the server has a patch to 6
        DownloadInfo patch = DownloadInfo.fromResponse((UpdateResponse) check("5")[1]);
        assertFalse(patch.isApk);
        assertEquals("http://127.0.0.1/5-6.patch", patch.downloadUrl);
        assertEquals("md5p56", patch.patchMD5);

        a = check("6");
        assertEquals(false, a[0]);
    }

    @Test
    public void serverAndHttpErrorsReachTheCallback() {
        // the server's own error number comes back even over HTTP 200
        Object[] a = check(null);
        assertEquals(400, a[0]);
        assertEquals("missing version_code", a[1]);

        UpgradeConfig.host = server.baseUrl() + "/elsewhere";
        a = check("3");
        assertEquals(404, a[0]);
        assertEquals(CheckUpdateRequester.REQUEST_FAILED_MSG + 404, a[1]);

        UpgradeConfig.host = "";
        try {
            new CheckUpdateRequester(new HashMap<>(), callback).requestUpdate();
            fail("a check without a host must not be sent");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("host"));
        }
    }
}
