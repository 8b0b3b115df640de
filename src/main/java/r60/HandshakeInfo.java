package r60;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import okhttp3.Handshake;
import okhttp3.TlsVersion;

public class HandshakeInfo {
    public final TlsVersion tlsVersion;
    public final String cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;
    public final Principal peerPrincipal;
    public Principal localPrincipal;
    public final long peerCertificatesSize;

    /**
     * Copies the handshake fields and sums the encoded length of each peer certificate.
     */
    public HandshakeInfo(Handshake handshake) {
        this.tlsVersion = handshake.tlsVersion();
        this.cipherSuite = handshake.cipherSuite().javaName();
        this.peerCertificates = handshake.peerCertificates();
        this.localCertificates = handshake.localCertificates();
        this.peerPrincipal = handshake.peerPrincipal();
        this.localPrincipal = handshake.localPrincipal();

        // Null certificates, null encodings and encoding failures add nothing, so the total may
        // undercount but never fails.
        long tmpPeerCertificatesSize = 0;
        if (!peerCertificates.isEmpty()) {
            for (Certificate certificate : peerCertificates) {
                if (certificate != null) {
                    try {
                        byte[] encoded = certificate.getEncoded();
                        if (encoded != null) {
                            tmpPeerCertificatesSize += encoded.length;
                        }
                    } catch (CertificateEncodingException e) {
                        // no-op
                    }
                }
            }
        }

        // Zero when the peer sent no certificates.
        peerCertificatesSize = tmpPeerCertificatesSize;
    }

}
