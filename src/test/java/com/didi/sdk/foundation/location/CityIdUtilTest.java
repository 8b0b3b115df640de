package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.PreferenceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;

/**
 * The current city id is looked up on the server, cached in "city_id_config" and told to the
 * city listeners when it changes. The location service (still out of the build) is stood in for by
 * a holder that answers the city id from CityIdUtil, as the service does.
 */
@RunWith(RobolectricTestRunner.class)
public class CityIdUtilTest {

    public LocalServer server;
    public Map<Class<?>, Object> services;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        Field found = Class.forName("com.didi.sdk.business.api.Services").getDeclaredField("FOUND");
        found.setAccessible(true);
        services = (Map<Class<?>, Object>) found.get(null);
        services.put(LocationHolder.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocationHolder.class}, (proxy, method, args) ->
                        "getCityId".equals(method.getName()) ? CityIdUtil.getInstance().getCachedCityId() : null));
        CityIdUtil.instance = null;
        PreferenceFactory.getInstance().open("city_id_config").clear();
        city("10100", "Springfield", "Downtown");
    }

    @After
    public void tearDown() {
        services.remove(LocationHolder.class);
        CityIdUtil.instance = null;
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * A lookup asks the server, caches the answer, tells the callback and the listeners; a later
     * lookup giving the same id tells the listeners nothing new.
     */
    @Test
    public void lookupCachesTheCityAndTellsListenersOfAChange() {
        List<String> changes = new CopyOnWriteArrayList<>();
        CityIdUtil util = CityIdUtil.getInstance();
        util.addListener(changes::add);
        assertEquals("", util.getCachedCityId());

        assertEquals("10100", lookUp(util));
        assertEquals("10100", util.getCachedCityId());
        assertEquals(List.of("10100"), changes);
        waitFor(() -> "Springfield".equals(util.getCityName()));
        assertEquals("10100", PreferenceFactory.getInstance().open("city_id_config")
                .getString(CityIdUtil.NEW_CITY_ID_KEY, ""));
        assertEquals("Downtown", util.getCountyName());
        assertEquals("Downtown", util.getCachedCityLabel());

        util.requesting = false;
        assertEquals("10100", lookUp(util));
        assertEquals(List.of("10100"), changes);
    }

    /**
     * Relocating is needed only when signed in and the id is missing or expired; a failed lookup
     * reports failure and frees the next one.
     */
    @Test
    public void relocateRulesAndFailedLookup() {
        CityIdUtil util = CityIdUtil.getInstance();
        assertFalse(util.needsRelocate());
        DriverSession.getInstance().setDriverInfo(
                new DriverSession.DriverInfo("13800000000", "ticket", "uid", "260"));
        assertTrue(util.needsRelocate());

        server.state().table("cities").clear();
        List<String> results = new CopyOnWriteArrayList<>();
        util.requestCityId(callback(results));
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("failure"), results);
        assertFalse(util.requesting);
        assertTrue(util.needsRelocate());

        city("20200", "Shelbyville", "Old town");
        assertEquals("20200", lookUp(util));
        assertFalse(util.needsRelocate());
    }

    private void city(String id, String name, String county) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("country", "Freedonia");
        row.put("city_id", id);
        row.put("city_name", name);
        row.put("county_id", id + "1");
        row.put("county_name", county);
        server.state().table("cities").add(row);
    }

    private static String lookUp(CityIdUtil util) {
        List<String> results = new CopyOnWriteArrayList<>();
        util.pendingCallback = callback(results);
        util.locate();
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    private static LocationHolder.LocationCallback callback(List<String> results) {
        return new LocationHolder.LocationCallback() {
            @Override
            public void onSuccess(String cityId) {
                results.add(cityId);
            }

            @Override
            public void onFailure() {
                results.add("failure");
            }
        };
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
