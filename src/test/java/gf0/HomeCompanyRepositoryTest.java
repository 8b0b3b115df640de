package gf0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.store.PoiStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import df0.RecSugRepository;
import localserver.LocalServer;
import provider.NetHostConfig;

/** Home/company addresses: local cache per user, batch update to the POI server, reconciliation by update time. */
@RunWith(RobolectricTestRunner.class)
public class HomeCompanyRepositoryTest {

    LocalServer server;
    HomeCompanyRepository repo;
    Application app;

    @Before
    public void setUp() throws Exception {
        PoiCache.dataSource = null;
        PoiStore.instance = null;
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        repo = new HomeCompanyRepository(app);
        repo.setDataSource(new RecSugRepository(app));
        HomeCompanyRepository.homeCompanySwitch = HomeCompanyRepository.HOME_COMPANY_SWITCH_CLOSE;
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        // The cache's store keeps the context it was made with: let the next test make its own.
        PoiCache.dataSource = null;
        PoiStore.instance = null;
    }

    static RpcPoi poi(String name) {
        RpcPoi p = new RpcPoi();
        p.base_info = new RpcPoiBaseInfo();
        p.base_info.poi_id = "id-" + name;
        p.base_info.displayname = name;
        p.base_info.lat = 39.9;
        p.base_info.lng = 116.4;
        return p;
    }

    static PoiSelectParam<?, ?> param(String uid, int addressType) {
        PoiSelectParam<Object, Object> p = new PoiSelectParam<>();
        p.userId = uid;
        p.addressType = addressType;
        p.getUserInfoCallback = new callback.UserInfoCallback() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getToken() {
                return "";
            }

            @Override
            public String getPhone() {
                return "";
            }
        };
        return p;
    }

    static RpcRecSug recSug(int switchStatus, int updateTime, RpcPoi home) {
        RpcRecSug r = new RpcRecSug();
        r.errno = 0;
        r.homeCompanySwitch = switchStatus;
        r.updateTime = updateTime;
        r.home_poi = home;
        return r;
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Saved addresses stay local while sync is off; switching sync on uploads them and the server keeps them. */
    @Test
    public void savesLocallyAndUploadsWhenSyncIsSwitchedOn() throws Exception {
        List<HomeCompanyResult> results = new ArrayList<>();
        HomeCompanyCallback callback = new HomeCompanyCallback() {
            @Override
            public void onResult(HomeCompanyResult result) {
                results.add(result);
            }

            @Override
            public void onFail(IOException e) {
            }
        };
        assertTrue(repo.batchUpdateHomeAndCompany(param("u1", 0), poi("Home A"), poi("Office B"), callback));
        assertEquals("Home A", repo.getHomePoi("u1").base_info.displayname);
        assertEquals("home", repo.getHomePoi("u1").base_info.srctag);
        assertTrue(server.state().table("home_company").isEmpty());

        RpcCommon common = repo.getCommonAddresses("u1");
        assertEquals(2, common.commonAddresses.size());
        assertEquals(3, common.commonAddresses.get(0).type);
        assertEquals("Home", common.commonAddresses.get(0).name);
        assertEquals("Office B", common.commonAddresses.get(1).displayName);

        repo.batchUpdateSync(param("u1", 0), true, callback);
        waitUntil(() -> results.size() == 2);
        Map<String, Object> row = server.state().find("home_company", "user_id", "u1").get(0);
        assertTrue(String.valueOf(row.get("home_info")).contains("Home A"));
        assertEquals(1, row.get("switch_status"));
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);

        // Deleting the home with sync on clears it locally and uploads the company alone.
        repo.batchUpdateDelete(param("u1", 3), null);
        assertNull(repo.getHomePoi("u1"));
        waitUntil(() -> server.state().find("home_company", "user_id", "u1").get(0).get("home_info") == null);
        assertTrue(String.valueOf(server.state().find("home_company", "user_id", "u1").get(0).get("company_info")).contains("Office B"));
    }

    /** The first fetch for a user caches the server's addresses once; a failed switch request flips the switch back. */
    @Test
    public void firstFetchCachesServerAddressesOnce() throws Exception {
        RecSugRepository remote = new RecSugRepository(app);
        BatchUpdateParam up = new BatchUpdateParam();
        up.userId = "u2";
        up.homeInfo = poi("Remote Home");
        up.updateTime = 1700000000;
        up.switchStatus = 1;
        boolean[] stored = new boolean[1];
        remote.batchUpdate(up, new hf0.ResultCallback<com.sdk.poibase.model.HttpResultBase>() {
            @Override
            public void onSuccess(com.sdk.poibase.model.HttpResultBase result) {
                stored[0] = result.errno == 0;
            }

            @Override
            public void onFail(IOException e) {
            }
        });
        waitUntil(() -> stored[0]);

        repo.fetchHomeAndCompany(param("u2", 0));
        waitUntil(() -> repo.isFirstLoad("u2"));
        assertEquals("Remote Home", repo.getHomePoi("u2").base_info.displayname);
        assertEquals(1700000000, repo.getUpdateTime("u2"));
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);

        // Loaded users are not fetched again: a server change is not picked up.
        server.state().table("home_company").clear();
        repo.fetchHomeAndCompany(param("u2", 0));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("Remote Home", repo.getHomePoi("u2").base_info.displayname);

        // The server refuses an update without a user: switching off fails, so sync stays on.
        HomeCompanyRepository.homeCompanySwitch = HomeCompanyRepository.HOME_COMPANY_SWITCH_CLOSE;
        List<IOException> fails = new ArrayList<>();
        List<HomeCompanyResult> results = new ArrayList<>();
        repo.batchUpdateSync(param(null, 0), false, new HomeCompanyCallback() {
            @Override
            public void onResult(HomeCompanyResult result) {
                results.add(result);
            }

            @Override
            public void onFail(IOException e) {
                fails.add(e);
            }
        });
        waitUntil(() -> results.size() == 1);
        assertEquals(400, results.get(0).errno);
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);
        assertTrue(fails.isEmpty());
    }

    /** With sync on the newer side wins (ties keep the server's); with sync off the local copy answers. */
    @Test
    public void reconcilesByUpdateTime() throws Exception {
        repo.saveAll("u3", 200, poi("Local Home"), null);
        BatchUpdateParam param = new BatchUpdateParam();
        param.userId = "u3";

        RpcRecSug older = recSug(1, 100, poi("Server Home"));
        repo.checkSaveHomeCompanyData(older, param);
        assertEquals("Local Home", older.home_poi.base_info.displayname);
        waitUntil(() -> !server.state().find("home_company", "user_id", "u3").isEmpty());

        RpcRecSug tie = recSug(1, 200, poi("Server Home"));
        repo.checkSaveHomeCompanyData(tie, param);
        assertEquals("Server Home", repo.getHomePoi("u3").base_info.displayname);

        RpcRecSug closed = recSug(0, 999, poi("Other"));
        repo.checkSaveHomeCompanyData(closed, param);
        assertEquals("Server Home", closed.home_poi.base_info.displayname);
        assertEquals(200, closed.updateTime);
        assertFalse(repo.getHomeCompanyInfo("u3").syncOpen);

        // Home (3) and company (4) requests are left alone.
        param.addressType = 3;
        repo.checkSaveHomeCompanyData(recSug(1, 0, null), param);
        assertEquals(0, HomeCompanyRepository.homeCompanySwitch);
    }
}
