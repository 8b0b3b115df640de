package preferences;

import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.LoginApi;
import com.peltelin.driver.util.TimeUtil;
import com.peltelin.driver.util.TextUtil;

/**
 * Settings in the "imconfig" store; registers itself with LoginManager so logout and reset clear
 * it.
 */
public final class DriverPreferences extends BasePreferences implements
        LoginApi.LoginStateListener, LoginApi.ResetListener {

    public static DriverPreferences instance;

    public static final String HAVE_NEW_VERSION = "have_new_version";

    public DriverPreferences() {
        LoginManager.getInstance().addLoginStateListener(this);
        LoginManager.getInstance().addResetListener(this);
    }

    /**
     * The constructor registers listeners, so building more than one instance would register them
     * twice.
     */
    public static synchronized DriverPreferences getInstance() {
        if (instance == null) {
            instance = new DriverPreferences();
        }
        return instance;
    }

    public void setDayInfo(String dayinfo) {
        putString("day_info", dayinfo);
    }

    /**
     * The timestamp follows the IP: clearing the IP sets the time to 0.
     */
    public void setDnsPushIp(String ip) {
        putString("DNSPushIp", ip);
        if (TextUtil.isEmpty(ip)) {
            putLong("DNSPushTime", 0);
        } else {
            putLong("DNSPushTime", TimeUtil.currentTime());
        }
    }

    public void setLogEnable(int enable) {
        putInt("log_enable", enable);
    }

    public int getLogEnable() {
        return getInt("log_enable", 1);
    }

    public void setDayInfoTime(long time) {
        putLong("dayinfo_time", time);
    }

    public String getOidFromPush() {
        return getString("oid_got_from_push", "");
    }

    public String getIndexMenuInfo() {
        return getString("index_menu_info", null);
    }

    public void setIndexMenuInfo(String dayinfo) {
        putString("index_menu_info", dayinfo);
    }

    @Override
    public String getPreferenceName() {
        return "imconfig";
    }

    /**
     * Always removes index_menu_info2, since an empty value removes it; only a full logout also
     * resets the other settings.
     */
    public void clear(boolean logoutAll) {
        setIndexMenuInfo2("");
        if (logoutAll) {
            resetAll();
        }
    }

    /**
     * Stores the ids as one "|" separated string that only grows; nothing here removes entries or
     * skips duplicates.
     */
    public void addOidFromPush(String oid) {
        String oidsFromPush = getOidFromPush();
        if (TextUtil.isEmpty(oidsFromPush)) {
            putString("oid_got_from_push", oid);
        } else
            putString("oid_got_from_push", oidsFromPush + "|" + oid);
    }

    /**
     * log_enable returns to 1, its read default, and not to 0.
     */
    public void resetAll() {
        setDayInfo(null);
        setDayInfoTime(0);
        setSignFlag(false);
        setDnsPushIp(null);
        setLogEnable(1);
        setNavOn(false);
    }

    public void setIndexMenuInfo2(String dayinfo) {
        putString("index_menu_info2", dayinfo);
    }

    public void setNavOn(boolean hasSetNavOn) {
        putBoolean("is_nav_on", hasSetNavOn);
    }

    public void setSignFlag(boolean showFlag) {
        putBoolean("sign_flag", showFlag);
    }

    @Override
    public void onReset() {
        clear(false);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            clear(true);
        }
    }
}
