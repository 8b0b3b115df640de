package didihttpdns.model;

import java.util.ArrayList;
import java.util.List;

/** One resolved host: its addresses and how long (seconds) they stay valid. */
public class DnsRecord {
    private final String host;
    private final List<String> ips;
    private final int ttl;

    public DnsRecord(String host, List<String> ips, int ttl) {
        this.host = host;
        this.ips = ips == null ? new ArrayList<>() : new ArrayList<>(ips);
        this.ttl = ttl;
    }

    public String getHost() {
        return host;
    }

    public List<String> getIps() {
        return ips;
    }

    public int getTtl() {
        return ttl;
    }
}
