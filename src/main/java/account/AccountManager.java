package account;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.DriverSession;

/** The signed-in driver as the voice assistant sees it: id and city. */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private final UserInfo userInfo = new UserInfo();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static final class UserInfo {
        public String getUserId() {
            return DriverSession.getInstance().getUid();
        }

        public String getCityId() {
            return CityInfo.getInstance().getCityId();
        }
    }
}
