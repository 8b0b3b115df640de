package net.jalvovia;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server chain only when the platform trusts it and the server certificate names the one
 * domain (a DNS subject-alternative name equal to it, or a "*." name covering it).
 */
public class DomainTrustManager implements X509TrustManager {
    public final String domain;
    private final X509TrustManager platform;

    public DomainTrustManager(String domain) throws Exception {
        this.domain = domain == null ? "" : domain.toLowerCase(Locale.ROOT);
        TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        f.init((KeyStore) null);
        X509TrustManager tm = null;
        for (TrustManager t : f.getTrustManagers()) {
            if (t instanceof X509TrustManager) {
                tm = (X509TrustManager) t;
            }
        }
        if (tm == null) {
            throw new IllegalStateException("no X509 trust manager");
        }
        this.platform = tm;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty chain");
        }
        platform.checkServerTrusted(chain, authType);
        if (!names(chain[0], domain)) {
            throw new CertificateException("certificate is not for " + domain);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }

    /** Whether one of the certificate's DNS names matches the domain. */
    static boolean names(X509Certificate cert, String domain) throws CertificateParsingException {
        Collection<List<?>> sans = cert.getSubjectAlternativeNames();
        if (sans == null || domain.isEmpty()) {
            return false;
        }
        for (List<?> san : sans) {
            if (san.size() < 2 || !Integer.valueOf(2).equals(san.get(0))) {
                continue; // 2: dNSName
            }
            String name = String.valueOf(san.get(1)).toLowerCase(Locale.ROOT);
            if (name.equals(domain)) {
                return true;
            }
            if (name.startsWith("*.")) {
                String suffix = name.substring(1);
                int dot = domain.indexOf('.');
                if (dot > 0 && domain.substring(dot).equals(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
