/*
 * Takes the host from a URL and returns its canonical name through DnsClient, blocking on network
 * I/O. It returns "" when the URL is empty, has no host, or the lookup yields nothing.
 */
package i10;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class HostResolver {

    public static String resolve(String url, String dnsServer) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(dnsServer)) {
            // With no server argument, the driver.dns.server system property is used, with a
            // built-in fallback address.
            dnsServer = System.getProperty("driver.dns.server", "114.114.114.114");
        }
        // Only the first server in a comma-separated list is queried, so "x,y" becomes "x".
        if (dnsServer.contains(",")) {
            dnsServer = dnsServer.split(",")[0];
        }
        URL urlO;
        String host = "";
        try {
            urlO = new URL(url);
            host = urlO.getHost();
        } catch (MalformedURLException e) {
            // A malformed URL leaves host empty, so the method returns "" just below.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        DnsClient dnsClient = new DnsClient(host, dnsServer);
        dnsClient.query();
        String result = dnsClient.getResult();
        return result;
    }

}
