package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didi.sdk.business.api.DriverSession;
import com.sdk.address.address.AddressException;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;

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
import java.util.concurrent.Callable;

import localserver.LocalServer;
import poicommon.ResultCallback;
import provider.NetHostConfig;

/** The address API's common-address calls, answered by the local POI server. */
@RunWith(RobolectricTestRunner.class)
public class SolmeLioApiImplTest {

    LocalServer server;
    SolmeLioApiImpl api = new SolmeLioApiImpl();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static AddressParam<?, ?> param(int addressType) {
        AddressParam<?, ?> param = new AddressParam<>();
        param.addressType = addressType;
        param.mapType = "dmap";
        param.getUserInfoCallback = new PoiSelectActivity.DriverUserInfo();
        return param;
    }

    static <T> ResultCallback<T> into(List<Object> answers) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answers.add(result);
            }

            @Override
            public void onFailure(IOException e) {
                answers.add(e);
            }
        };
    }

    /** A saved company is loaded back and found by its name. */
    @Test
    public void savesLoadsAndQueriesCommonAddresses() throws Exception {
        RpcPoi office = new RpcPoi(new RpcPoiBaseInfo());
        office.base_info.poi_id = "o1";
        office.base_info.displayname = "Office Tower";
        List<Object> answers = new ArrayList<>();
        api.saveCommonAddress(RuntimeEnvironment.getApplication(), param(4), office, into(answers));
        waitUntil(() -> answers.size() == 1);
        assertEquals(0, ((RpcCommon) answers.get(0)).errno);

        api.loadCommonAddresses(RuntimeEnvironment.getApplication(), param(4), into(answers));
        waitUntil(() -> answers.size() == 2);
        @SuppressWarnings("unchecked")
        List<RpcCommonPoi> all = (List<RpcCommonPoi>) answers.get(1);
        assertEquals(1, all.size());
        assertEquals(4, all.get(0).type);
        assertEquals("Office Tower", all.get(0).displayName);

        api.queryAddress(RuntimeEnvironment.getApplication(), param(4), "Home", into(answers));
        waitUntil(() -> answers.size() == 3);
        assertTrue(((RpcCommon) answers.get(2)).commonAddresses.isEmpty());
    }

    /** Saving needs a home or company type and a place; a query needs a name. */
    @Test
    public void refusesIncompleteRequests() {
        try {
            api.saveCommonAddress(RuntimeEnvironment.getApplication(), param(2), new RpcPoi(), into(new ArrayList<>()));
            fail();
        } catch (AddressException expected) {
            assertTrue(expected.getMessage().contains("addressType"));
        }
        try {
            api.queryAddress(RuntimeEnvironment.getApplication(), param(3), "", into(new ArrayList<>()));
            fail();
        } catch (AddressException expected) {
            assertTrue(expected.getMessage().contains("addressName"));
        }
        assertTrue(server.state().table("home_company").isEmpty());
    }
}
