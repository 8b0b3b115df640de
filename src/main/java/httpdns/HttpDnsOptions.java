package httpdns;

/** The HTTP DNS settings under the name the net-integration config contract returns. */
public class HttpDnsOptions extends HttpDnsConfig {
}
