package p00;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** The sockets and TLS trust an RPC service is sent over (@Transportation). */
public interface NetTransporter {
    TrustManager getTrustManager();

    SocketFactory getSocketFactory();

    HostnameVerifier getHostnameVerifier();

    SSLSocketFactory getSslSocketFactory();
}
