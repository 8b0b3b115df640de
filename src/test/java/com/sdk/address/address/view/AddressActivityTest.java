package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.address.R;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import ae0.AddressViewState;
import localserver.LocalServer;
import provider.NetHostConfig;

/** The address page (AddressParam form) as the address SDK opens it, answered by the local POI server. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
        server.state().table("pois").add(poi("park", "City Park", 39.905));
        server.state().table("pois").add(poi("mall", "Grand Mall", 39.902));
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static Map<String, Object> poi(String id, String name, double lat) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("poi_id", id);
        row.put("displayname", name);
        row.put("lat", lat);
        row.put("lng", 116.4);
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

    /** Opens the page from a fragment, as the address SDK's openAddress does (the request code goes along). */
    AddressActivity open(int addressType) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        AddressParam<?, ?> param = new AddressParam<>();
        param.addressType = addressType;
        param.mapType = "dmap";
        param.currentAddress = new RpcPoiBaseInfo();
        param.currentAddress.lat = 39.9;
        param.currentAddress.lng = 116.4;
        param.getUserInfoCallback = new PoiSelectActivity.DriverUserInfo();
        new SolmeLioApiImpl().openAddress(fragment, param, 31, (RpcRecSug) null);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
    }

    static String row(ListView list, int position) {
        return ((RpcPoi) list.getAdapter().getItem(position)).base_info.poi_id;
    }

    /** Recommendations and searches come from the server; the tapped place is looked up, answered and reported. */
    @Test
    public void recommendsSearchesAndAnswersThePlace() throws Exception {
        AddressActivity page = open(2);
        ListView list = page.findViewById(R.id.poi_select_list);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("mall", row(list, 0));
        ((EditText) page.findViewById(R.id.poi_select_search)).setText("park");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcPoi answer = (RpcPoi) shadowOf(page).getResultIntent().getSerializableExtra(PoiSelectActivity.EXTRA_RESULT);
        assertEquals("park", answer.base_info.poi_id);
        waitUntil(() -> !server.state().table("poi_reports").isEmpty());
    }

    /** A requester set for the page's request id answers in place of the server. */
    @Test
    public void requesterSetForTheRequestIdAnswersInstead() throws Exception {
        AddressViewState.getInstance().setRequester(31, (query, callback) -> {
            RpcRecSug answer = new RpcRecSug();
            answer.errno = 0;
            answer.rec_poi_list = new ArrayList<>();
            RpcPoi poi = new RpcPoi(new RpcPoiBaseInfo());
            poi.base_info.poi_id = "own-" + query;
            answer.rec_poi_list.add(poi);
            callback.onSuccess(answer);
        }, null);
        try {
            AddressActivity page = open(2);
            ListView list = page.findViewById(R.id.poi_select_list);
            waitUntil(() -> list.getAdapter().getCount() == 1);
            assertEquals("own-", row(list, 0));
            ((EditText) page.findViewById(R.id.poi_select_search)).setText("x");
            waitUntil(() -> "own-x".equals(row(list, 0)));
        } finally {
            AddressViewState.getInstance().setRequester(31, null, null);
        }
    }
}
