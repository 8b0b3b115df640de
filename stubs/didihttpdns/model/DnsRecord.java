// Stand-in for the HTTP-DNS SDK's record: one host with the IPs it resolved to and their TTL in seconds.
package didihttpdns.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DnsRecord {
    private final String host;
    private final List<String> ips;
    private final int ttl;

    public DnsRecord(String host, List<String> ips, int ttl) {
        this.host = host;
        this.ips = ips == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(ips));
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
