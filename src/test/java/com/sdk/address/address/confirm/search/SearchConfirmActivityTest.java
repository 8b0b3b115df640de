package com.sdk.address.address.confirm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.address.R;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;
import ls.DepartureLocationStoreTest;
import provider.NetHostConfig;

/** The sug page's map entrance opens the map search page: the pin starts at the end point, the card shows the place found there and the map centres it, and the confirmed place is the answer. */
@RunWith(RobolectricTestRunner.class)
public class SearchConfirmActivityTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void mapPageConfirmsThePlaceAtTheEndPoint() throws Exception {
        server.state().table("pois").add(DepartureLocationStoreTest.poi("mall", "Mall", 39.9001, 116.4001));
        PoiSelectParam<?, ?> param = new PoiSelectParam<>();
        param.addressType = 2;
        RpcPoiBaseInfo end = new RpcPoiBaseInfo();
        end.lat = 39.9;
        end.lng = 116.4;
        param.endPoiAddressPair = new PoiSelectPointPair(new RpcPoi(end));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PoiSelectActivity.class)
                .putExtra(PoiSelectActivity.EXTRA_PARAM, param);
        PoiSelectActivity sug = Robolectric.buildActivity(PoiSelectActivity.class, start).setup().get();
        sug.findViewById(R.id.poi_select_map_entrance).performClick();
        ShadowActivity.IntentForResult open = shadowOf(sug).getNextStartedActivityForResult();
        SearchConfirmActivity page = Robolectric.buildActivity(SearchConfirmActivity.class, open.intent).setup().get();

        TextView name = page.findViewById(R.id.search_guide_name);
        long until = System.currentTimeMillis() + 5000;
        while (!"Mall".contentEquals(name.getText()) && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("Mall", name.getText().toString());
        // the best view centres the place found
        ShadowLooper.idleMainLooper();
        MapView map = page.findViewById(R.id.search_confirm_map);
        assertEquals(new LatLng(39.9001, 116.4001), map.getMap().getCameraPosition().target);

        page.findViewById(R.id.confirm_guide_destination).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcPoi answer = (RpcPoi) shadowOf(page).getResultIntent().getSerializableExtra(PoiSelectActivity.EXTRA_RESULT);
        assertEquals("mall", answer.base_info.poi_id);
    }
}
