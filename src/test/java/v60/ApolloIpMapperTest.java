package v60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import k90.SdkInitializer;

/**
 * With the Apollo switch on and an IPv6-only link, resolved IPv4 addresses are embedded after the
 * switch's IPv6 prefix; a link that still has IPv4 leaves them as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class ApolloIpMapperTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @After
    public void tearDown() {
        store.toggles = shipped;
        ApolloSwitch.INSTANCE.loadConfig("hh_ipv6_map");
        ApolloInitializer.INSTANCE.start(RuntimeEnvironment.getApplication());
    }

    void link(ConnectivityManager cm, String... addresses) {
        LinkProperties lp = new LinkProperties();
        for (String a : addresses) {
            lp.addLinkAddress(new LinkAddress(a));
        }
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
    }

    @Test
    public void ipv4AddressesGoBehindThePrefixOnlyOnIpv6OnlyLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.init(app);
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        store.toggles = ApolloImpl.parse("{\"hh_ipv6_map\": {\"allow\": 1, \"params\": {\"prefix\": \"64:ff9b::\"}}}");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        link(cm, "2001:db8::5/64");

        ApolloIpMapper.INSTANCE.initApollo(app, "hh_ipv6_map");
        InetAddress v4 = InetAddress.getByName("10.2.3.200");
        InetAddress v6 = InetAddress.getByName("2001:db8::9");
        List<InetAddress> mapped = ApolloIpMapper.INSTANCE.mapAddresses(Arrays.asList(v4, v6));
        assertEquals(InetAddress.getByName("64:ff9b::0a02:03c8"), mapped.get(0));
        assertSame(v6, mapped.get(1));
        // the diagnosis report of this thread's mapping, read once
        assertEquals(Arrays.asList("enabled=true,prefix=64:ff9b::", "hh_ipv6_map", "[64:ff9b:0:0:0:0:a02:3c8]"),
                ApolloIpMapper.INSTANCE.collectInfo());
        assertEquals(Arrays.asList("no", "no", "[]"), ApolloIpMapper.INSTANCE.collectInfo());

        // a dual-stack link: no mapping
        link(cm, "2001:db8::5/64", "192.168.1.4/24");
        ApolloInitializer.INSTANCE.start(app);
        assertSame(v4, ApolloIpMapper.INSTANCE.mapAddresses(Arrays.asList(v4)).get(0));
    }
}
