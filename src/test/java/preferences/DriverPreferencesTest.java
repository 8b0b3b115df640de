package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverPreferencesTest {

    /**
     * With nobody signed in, a session reset drops only the second menu info; a logout also resets the day info, DNS push
     * ip and time, sign and nav flags, and puts the log switch back on.
     */
    @Test
    public void resetAndLogoutClearTheStore() {
        // the session is process-wide: one an earlier test left signed in ends before this test's settings
        DriverSession.getInstance().logout();
        DriverPreferences.instance = null;
        DriverPreferences p = DriverPreferences.getInstance();
        p.setDayInfo("d1");
        p.setDnsPushIp("10.0.0.1");
        assertTrue(p.getLong("DNSPushTime", 0) > 0);
        p.setLogEnable(0);
        p.setNavOn(true);
        p.setSignFlag(true);
        p.setIndexMenuInfo2("menu2");
        p.addOidFromPush("o1");
        p.addOidFromPush("o2");
        assertEquals("o1|o2", p.getOidFromPush());

        DriverSession.getInstance().logout();
        DriverSession.getInstance().reset();
        assertNull(p.getString("index_menu_info2", null));
        assertEquals("d1", p.getString("day_info", null));
        assertEquals(0, p.getLogEnable());

        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "tk", "u1", "b1"));
        DriverSession.getInstance().logout();
        assertNull(p.getString("day_info", null));
        assertNull(p.getString("DNSPushIp", null));
        assertEquals(0, p.getLong("DNSPushTime", -1));
        assertEquals(1, p.getLogEnable());
        assertFalse(p.getBoolean("is_nav_on", true));
        assertFalse(p.getBoolean("sign_flag", true));
    }
}
