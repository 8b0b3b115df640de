package httpdns;

import java.util.List;

/**
 * Plain holder of HTTP DNS settings; every field is public and may be null.
 */
public class HttpDnsConfig {
    public String apolloName;
    public String requestHttpDnsUrl;
    public List<String> blackHosts;
    public List<String> hostNames;
    public String uid;
}
