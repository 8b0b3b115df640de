package e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import k90.SdkInitializer;

/** Experiment params come from an on toggle only; the update-host verifier lets through the fixed host and the toggle's whitelist. */
@RunWith(RobolectricTestRunner.class)
public class ApolloUtilTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() {
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        store.toggles = ApolloImpl.parse("{\"exp_on\": {\"allow\": 1, \"params\": {\"size\": 12}},"
                + " \"exp_off\": {\"allow\": 0, \"params\": {\"size\": 12}},"
                + " \"aoe_sdk_check_update_url_hostname_whitelist\": {\"allow\": 1,"
                + " \"params\": {\"hostname_whitelist\": \"a.example, ,B.example \"}}}");
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    @Test
    public void paramsOfOnTogglesOnlyAndHostWhitelist() {
        assertEquals(Integer.valueOf(12), ApolloUtil.getValue("exp_on", "size", 3));
        assertEquals(Integer.valueOf(3), ApolloUtil.getValue("exp_on", "missing", 3));
        assertEquals(Integer.valueOf(3), ApolloUtil.getValue("exp_off", "size", 3));
        assertEquals(Integer.valueOf(3), ApolloUtil.getValue("never_set", "size", 3));

        assertTrue(ApolloUtil.hostnameVerifier.verify("UPDATE-HOST.example", null));
        assertTrue(ApolloUtil.hostnameVerifier.verify("a.example", null));
        assertTrue(ApolloUtil.hostnameVerifier.verify("b.example", null)); // trimmed, any case
        store.toggles = ApolloImpl.parse("{}");
        assertFalse(ApolloUtil.hostnameVerifier.verify("a.example", new FakeSession()));
    }

    /** A session whose peer presents no certificate: the default verifier refuses it. */
    static class FakeSession extends javax.net.ssl.ExtendedSSLSession {
        @Override public java.util.List<javax.net.ssl.SNIServerName> getRequestedServerNames() { return java.util.Collections.emptyList(); }
        @Override public String[] getLocalSupportedSignatureAlgorithms() { return new String[0]; }
        @Override public String[] getPeerSupportedSignatureAlgorithms() { return new String[0]; }
        @Override public byte[] getId() { return new byte[0]; }
        @Override public javax.net.ssl.SSLSessionContext getSessionContext() { return null; }
        @Override public long getCreationTime() { return 0; }
        @Override public long getLastAccessedTime() { return 0; }
        @Override public void invalidate() { }
        @Override public boolean isValid() { return false; }
        @Override public void putValue(String s, Object o) { }
        @Override public Object getValue(String s) { return null; }
        @Override public void removeValue(String s) { }
        @Override public String[] getValueNames() { return new String[0]; }
        @Override public java.security.cert.Certificate[] getPeerCertificates() throws javax.net.ssl.SSLPeerUnverifiedException {
            throw new javax.net.ssl.SSLPeerUnverifiedException("none");
        }
        @Override public java.security.cert.Certificate[] getLocalCertificates() { return null; }
        @Override public java.security.Principal getPeerPrincipal() throws javax.net.ssl.SSLPeerUnverifiedException {
            throw new javax.net.ssl.SSLPeerUnverifiedException("none");
        }
        @Override public java.security.Principal getLocalPrincipal() { return null; }
        @Override public String getCipherSuite() { return ""; }
        @Override public String getProtocol() { return ""; }
        @Override public String getPeerHost() { return "a.example"; }
        @Override public int getPeerPort() { return 443; }
        @Override public int getPacketBufferSize() { return 0; }
        @Override public int getApplicationBufferSize() { return 0; }
    }
}
