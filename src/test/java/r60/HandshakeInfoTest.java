package r60;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;

public class HandshakeInfoTest {

    /** The peer certificates' size is the sum of their encodings; none sent gives 0. */
    @Test
    public void peerCertificateSizeIsSummed() throws Exception {
        TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        f.init((KeyStore) null);
        X509Certificate[] issuers = ((X509TrustManager) f.getTrustManagers()[0]).getAcceptedIssuers();
        List<Certificate> peer = Arrays.asList(issuers[0], issuers[1]);

        HandshakeInfo info = new HandshakeInfo(Handshake.get(TlsVersion.TLS_1_2,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, peer, Collections.emptyList()));
        assertEquals(issuers[0].getEncoded().length + issuers[1].getEncoded().length, info.peerCertificatesSize);
        assertEquals("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", info.cipherSuite);
        assertEquals(issuers[0].getSubjectX500Principal(), info.peerPrincipal);

        HandshakeInfo none = new HandshakeInfo(Handshake.get(TlsVersion.TLS_1_3,
                CipherSuite.TLS_AES_128_GCM_SHA256, Collections.emptyList(), Collections.emptyList()));
        assertEquals(0, none.peerCertificatesSize);
    }
}
