// Stand-in for the network SDK's certificate manager: trust managers and TLS socket factories over the platform's CA stores.
package didinet;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateManager {
    private static final CertificateManager INSTANCE = new CertificateManager();

    private volatile X509TrustManager rootTrust;
    private volatile X509TrustManager defaultTrust;

    public static CertificateManager getInstance() {
        return INSTANCE;
    }

    /** Trusts only the system root CAs (the "AndroidCAStore" key store where the platform has one). */
    public X509TrustManager getRootTrustManager() {
        if (rootTrust == null) {
            KeyStore roots = null;
            try {
                roots = KeyStore.getInstance("AndroidCAStore");
                roots.load(null, null);
            } catch (Exception e) {
                roots = null; // no Android CA store here: the platform's default roots
            }
            rootTrust = trustManager(roots);
        }
        return rootTrust;
    }

    /** The platform's default trust. */
    public X509TrustManager getDefaultTrustManager() {
        if (defaultTrust == null) {
            defaultTrust = trustManager(null);
        }
        return defaultTrust;
    }

    public SSLSocketFactory getRootSslSocketFactory() {
        return socketFactory(getRootTrustManager());
    }

    public SSLSocketFactory getDefaultSslSocketFactory() {
        return socketFactory(getDefaultTrustManager());
    }

    static X509TrustManager trustManager(KeyStore store) {
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init(store);
            for (TrustManager tm : f.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            throw new IllegalStateException("no X509 trust manager");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static SSLSocketFactory socketFactory(X509TrustManager tm) {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{tm}, null);
            return ctx.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
