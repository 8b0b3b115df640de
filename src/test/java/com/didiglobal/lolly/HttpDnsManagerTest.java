package com.didiglobal.lolly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didiglobal.lolly.data.DnsRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;

/** HTTP-DNS from the net start-up: on by its Apollo toggle, records fetched from the local server, resolve rules. */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsManagerTest {

    LocalServer server;
    ApolloImpl store;
    Map<String, ToggleImpl> shipped;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        addRecord("api.a.example", "10.0.0.1", 600);
        addRecord("api.a.example", "10.0.0.2", 600);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        CacheManager.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    void addRecord(String host, String ip, int ttl) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("host", host);
        row.put("ip", ip);
        row.put("ttl", ttl);
        server.state().table("dns").add(row);
    }

    static DnsRequest resolve(String host) {
        DnsRequest req = new DnsRequest(host);
        HttpDnsManager.INSTANCE.resolve(req);
        return req;
    }

    @Test
    public void toggleOnFetchesPreloadHostsAndResolvesFromTheCache() throws Exception {
        store.toggles = ApolloImpl.parse("{\"httpdns_android_driver\": {\"allow\": 1, \"params\": "
                + "{\"preload_hosts\": \"api.a.example,gone.a.example\", \"extend_ttl\": 1}}}");
        NetInitializer.init(RuntimeEnvironment.getApplication());
        for (OnToggleStateChangeListener l : store.stateListeners) {
            l.onStateChanged();
        }
        assertTrue(HttpDnsManager.INSTANCE.isAvailable());
        long end = System.currentTimeMillis() + 5000;
        while (CacheManager.INSTANCE.lookup("api.a.example") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        DnsRequest fresh = resolve("api.a.example");
        assertEquals(Code.Ok, fresh.getCode());
        assertEquals("!SoftExpired", fresh.getTag());
        assertEquals(2, fresh.getIps().size());
        assertEquals("10.0.0.1", fresh.getIps().get(0).getHostAddress());
        // The server knows no record of this host: none is kept.
        assertNull(CacheManager.INSTANCE.lookup("gone.a.example"));
        assertEquals(Code.NoDnsRecord, resolve("gone.a.example").getCode());

        assertEquals(Code.HostIsEmpty, resolve("").getCode());
        assertEquals(Code.HostIsIpv4, resolve("10.1.2.3").getCode());
        assertEquals(Code.HostLikeIpv6, resolve("fe80::1").getCode());
        assertFalse(resolve("10.1.2.3").isResolved());

        // Past its TTL the record still serves (extend_ttl), a day later it is abandoned; no IPs: nothing to use.
        DnsRecord record = CacheManager.INSTANCE.lookup("api.a.example");
        record.setFetchTime(System.currentTimeMillis() - 601 * 1000L);
        DnsRequest extended = resolve("api.a.example");
        assertEquals("extendTTL", extended.getTag());
        assertTrue(extended.isResolved());
        record.setFetchTime(System.currentTimeMillis() - 601 * 1000L - DnsRecord.FORCE_ABANDON_MS);
        assertEquals(Code.NeedForceAbandon, resolve("api.a.example").getCode());

        CacheManager.INSTANCE.putAll(Collections.singletonList(new DnsRecord("empty.a.example", 60, new java.util.ArrayList<>(), 0)));
        assertEquals(Code.IpsIsEmpty, resolve("empty.a.example").getCode());
        assertNotNull(resolve("empty.a.example").getRecord());
    }

    @Test
    public void toggleOffLeavesTheServiceOffAndTheCacheUnasked() {
        DnsApolloInfo off = DnsApolloInfo.Companion.parse(new HttpDnsSettings(() -> server.baseUrl(), "u",
                new okhttp3.OkHttpClient(), "httpdns_unset_toggle", Collections.singletonList("api.a.example")));
        assertFalse(off.getDnsEnabled());
        assertEquals(Collections.singletonList("api.a.example"), off.getAllHosts());
        assertEquals(Code.NoDnsRecord, resolve("api.a.example").getCode());
    }
}
