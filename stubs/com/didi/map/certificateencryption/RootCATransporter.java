// Stand-in for the map SDK's root-CA transport: TLS with the platform's trusted roots, for @Transportation on map RPC services.
package com.didi.map.certificateencryption;

import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class RootCATransporter {
    private volatile X509TrustManager trustManager;
    private volatile SSLSocketFactory sslSocketFactory;

    public TrustManager getTrustManager() {
        init();
        return trustManager;
    }

    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    /** Null: the transport's default host check applies. */
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

    public SSLSocketFactory getSslSocketFactory() {
        init();
        return sslSocketFactory;
    }

    private synchronized void init() {
        if (sslSocketFactory != null) {
            return;
        }
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = ctx.getSocketFactory();
        } catch (Exception e) {
            trustManager = null;
            sslSocketFactory = null;
        }
    }
}
