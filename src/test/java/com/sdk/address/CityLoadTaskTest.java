package com.sdk.address;

import static org.junit.Assert.assertEquals;

import com.sdk.poibase.model.city.RpcCities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import callback.RpcCallback;
import citydata.CityProvider;

/** Each city load hands its own list to its completion step, even when two loads overlap. */
@RunWith(RobolectricTestRunner.class)
public class CityLoadTaskTest {

    @Test
    public void overlappingLoadsEachCompleteWithTheirOwnCities() {
        SolmeLioApiImpl loader = new SolmeLioApiImpl();
        List<Runnable> queued = new ArrayList<>();
        loader.executor = queued::add;
        RpcCities first = cities();
        RpcCities second = cities();
        List<RpcCities> saved = new ArrayList<>();
        Runnable onDone = () -> {
            saved.add(loader.mAllCities);
            loader.mAllCities = null;
        };

        new CityLoadTask(loader, RuntimeEnvironment.getApplication(), cached(first), 0, onDone).run();
        new CityLoadTask(loader, RuntimeEnvironment.getApplication(), cached(second), 0, onDone).run();
        for (Runnable r : new ArrayList<>(queued)) {
            r.run();
        }

        assertEquals(2, saved.size());
        assertEquals(first, saved.get(0));
        assertEquals(second, saved.get(1));
    }

    private static RpcCities cities() {
        RpcCities cities = new RpcCities();
        cities.groups = new ArrayList<>();
        cities.groups.add(new RpcCities.Group());
        return cities;
    }

    private static CityProvider cached(RpcCities cities) {
        return new CityProvider() {
            @Override
            public RpcCities getCachedCities() {
                return cities;
            }

            @Override
            public void requestCities(int version, int type, RpcCallback<RpcCities> callback) {
            }
        };
    }
}
