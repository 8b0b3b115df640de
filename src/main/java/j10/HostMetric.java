package j10;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Resolves one host for a network diagnosis: its addresses, the lookup time and any error. */
public class HostMetric {
    public final String host;

    public HostMetric(String host) {
        this.host = host;
    }

    public Result measure() {
        long t0 = System.currentTimeMillis();
        if (host == null || host.isEmpty()) {
            return new Result(host, Collections.emptyList(), 0, "empty host");
        }
        try {
            List<String> ips = new ArrayList<>();
            for (InetAddress a : InetAddress.getAllByName(host)) {
                ips.add(a.getHostAddress());
            }
            return new Result(host, ips, System.currentTimeMillis() - t0, null);
        } catch (Exception e) {
            return new Result(host, Collections.emptyList(), System.currentTimeMillis() - t0, String.valueOf(e));
        }
    }

    public static final class Result {
        public final String host;
        public final List<String> ips;
        public final long dnsTime;
        public final String error;

        Result(String host, List<String> ips, long dnsTime, String error) {
            this.host = host;
            this.ips = ips;
            this.dnsTime = dnsTime;
            this.error = error;
        }
    }
}
