package oi0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import didihttpdns.model.DnsRecord;

@RunWith(RobolectricTestRunner.class)
public class MemoryDnsCacheTest {

    static DnsRecord rec(String host, String ip) {
        return new DnsRecord(host, Collections.singletonList(ip), 60);
    }

    /** putAll appends or replaces; an empty list keeps the old entries; null keys or records are ignored. */
    @Test
    public void putAllAppendsOrReplaces() {
        DnsCache cache = new MemoryDnsCache();
        cache.put("a.example", rec("a.example", "10.0.0.1"));
        cache.putAll(Arrays.asList(rec("b.example", "10.0.0.2"), rec("b.example", "10.0.0.3")), true);
        assertNotNull(cache.get("a.example"));
        assertEquals("10.0.0.3", cache.get("b.example").getIps().get(0));

        cache.putAll(Collections.emptyList(), false);
        assertNotNull(cache.get("a.example"));

        cache.putAll(Collections.singletonList(rec("c.example", "10.0.0.4")), false);
        assertNull(cache.get("a.example"));
        assertNull(cache.get("b.example"));
        assertNotNull(cache.get("c.example"));

        cache.put(null, rec("d.example", "10.0.0.5"));
        cache.put("d.example", null);
        assertNull(cache.get("d.example"));
        cache.remove("c.example");
        assertNull(cache.get("c.example"));
    }

    /** At most 500 hosts: the least recently used goes first. */
    @Test
    public void keepsTheFiveHundredMostRecentlyUsed() {
        MemoryDnsCache cache = new MemoryDnsCache();
        List<DnsRecord> records = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            records.add(rec("h" + i + ".example", "10.0.1." + (i % 250)));
        }
        cache.putAll(records, true);
        cache.get("h0.example"); // used: h1 is now the eldest
        cache.put("new.example", rec("new.example", "10.0.2.1"));
        assertNotNull(cache.get("h0.example"));
        assertNull(cache.get("h1.example"));
        assertNotNull(cache.get("new.example"));
    }
}
