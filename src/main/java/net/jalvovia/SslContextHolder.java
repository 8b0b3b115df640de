package net.jalvovia;

import java.io.IOException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextHolder {
    public String domain;
    public SSLContext sslContext = null;
	
    public SslContextHolder(String domain)
    {
        this.domain = domain;
    }

    public static SSLContext createSslContext(String domain)
            throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext
                    .init(null,
                            new TrustManager[] { new DomainTrustManager(
                                    domain) }, null);
            return sslContext;
        } catch (Exception e) {
            // The original exception is reduced to its message, so its type and stack trace are
            // lost to callers.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Every SslContextHolder equals every other regardless of domain, and hashCode matches that,
     * so a hash set holds at most one.
     */
    public boolean equals(Object o) {
        if (o != null) {
            if (o.getClass().equals(SslContextHolder.class)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        return SslContextHolder.class.hashCode();
    }

    public final SSLContext getSslContext()
            throws IOException {
        // Created lazily on first call and then reused; unsynchronized, so concurrent first calls
        // may each build one.
        if (sslContext == null) {
            sslContext = createSslContext(domain);
        }
        return sslContext;
    }
}
