package com.sdk.address.city.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.store.PoiStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import citydb.CityDbManager;
import localserver.LocalServer;
import poicommon.ResultCallback;
import provider.NetHostConfig;

/** The city page and the city list it loads (kept on the device, refreshed when the server's is newer). */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        server.state().table("cities").add(city(1, "Beijing", 2));
        server.state().table("cities").add(city(4, "Shanghai", 2));
        PoiStore.getInstance(RuntimeEnvironment.getApplication()).remove(CityDbManager.KEY);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static Map<String, Object> city(int id, String name, int version) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("city_id", id);
        row.put("city_name", name);
        row.put("version", version);
        return row;
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The page lists the server's cities; the tapped one is its answer. */
    @Test
    public void listsCitiesAndAnswersTheTappedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityParam param = new CityParam();
        new SolmeLioApiImpl().startCity(host, param, 9);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(9, ((CityParam) intent.getSerializableExtra("ExtraCityParam")).requestCode);
        CityActivity page = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcCity chosen = (RpcCity) shadowOf(page).getResultIntent().getSerializableExtra(CityActivity.EXTRA_RESULT);
        assertEquals("Shanghai", chosen.name);
        assertEquals("S", chosen.group);
    }

    /**
     * A list kept at the current version is answered without the server; a newer version is fetched and kept;
     * with nothing kept and nothing on the server the answer is no list.
     */
    @Test
    public void keptListServesUntilANewerVersion() throws Exception {
        SolmeLioApiImpl api = new SolmeLioApiImpl();
        List<List<RpcCity>> answers = new ArrayList<>();
        ResultCallback<ArrayList<RpcCity>> callback = new ResultCallback<ArrayList<RpcCity>>() {
            @Override
            public void onSuccess(ArrayList<RpcCity> result) {
                answers.add(result);
            }

            @Override
            public void onFailure(IOException e) {
                answers.add(null);
            }
        };
        api.loadCities(RuntimeEnvironment.getApplication(), 0, false, false, 2, callback);
        waitUntil(() -> answers.size() == 1);
        assertEquals(2, answers.get(0).size());
        assertEquals(2, new CityDbManager(RuntimeEnvironment.getApplication()).getLocalCities().version);

        server.state().table("cities").add(city(5, "Guangzhou", 3));
        api.loadCities(RuntimeEnvironment.getApplication(), 0, false, false, 2, callback);
        waitUntil(() -> answers.size() == 2);
        assertEquals(2, answers.get(1).size());

        api.loadCities(RuntimeEnvironment.getApplication(), 0, false, false, 3, callback);
        waitUntil(() -> answers.size() == 3);
        assertEquals(3, answers.get(2).size());
        assertEquals(3, new CityDbManager(RuntimeEnvironment.getApplication()).getLocalCities().version);

        PoiStore.getInstance(RuntimeEnvironment.getApplication()).remove(CityDbManager.KEY);
        server.state().table("cities").clear();
        api.loadCities(RuntimeEnvironment.getApplication(), 0, false, false, 3, callback);
        waitUntil(() -> answers.size() == 4);
        assertNull(answers.get(3));
    }

    /** Clearing a category with nothing kept loads the list in the background and keeps it. */
    @Test
    public void clearByTypeLoadsAndKeepsTheList() throws Exception {
        SolmeLioApiImpl api = new SolmeLioApiImpl();
        api.executor = Runnable::run;
        api.clearByType(RuntimeEnvironment.getApplication(), 0);
        CityDbManager db = new CityDbManager(RuntimeEnvironment.getApplication());
        waitUntil(() -> db.getLocalCities() != null);
        assertEquals(2, db.getLocalCities().groups.size());
        assertEquals(null, api.mAllCities);
    }
}
