package securityreport;

import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.SecurityConfig;
import com.didi.sdk.business.api.SecurityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecurityServiceImplTest {

    static List<String> reports() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SecurityWrapper")) {
            out.add(item.msg);
        }
        return out;
    }

    static boolean reported(String text) {
        for (String line : reports()) {
            if (line.endsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The registered SecurityService starts the security SDK and reports each order event under its
     * name; the service's custom info goes out as the speed-order event, the callback's without an event.
     */
    @Test
    public void registeredServiceReportsOrderEvents() {
        SecurityService service = spi.ServiceLoader.load(SecurityService.class).get();
        assertTrue(service instanceof SecurityServiceImpl);
        service.initSecurity(new SecurityConfig(RuntimeEnvironment.getApplication(), true));

        service.reportGrabOrder("o-1");
        service.reportRefuseOrder("o-2");
        service.reportStopCharge("o-3");
        service.reportCustomInfo("90 km/h");
        service.getCallback().reportCustomInfo("custom");

        assertTrue(reported("event=event_grab_order msg=o-1"));
        assertTrue(reported("event=event_refuse_order msg=o-2"));
        assertTrue(reported("event=event_stop_charge msg=o-3"));
        assertTrue(reported("event=event_speed_order msg=90 km/h"));
        assertTrue(reported("event=null msg=custom"));
    }
}
