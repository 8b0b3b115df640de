package user;

import com.didi.sdk.business.api.DriverSession;

/** The signed-in driver as the map settings read it: id and business type, from the driver session. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Never null: with nobody signed in the id is null and the business type 0. */
    public CurrentUser getCurrentUser() {
        DriverSession session = DriverSession.getInstance();
        return new CurrentUser(session.getUid(), session.getBusinessId());
    }

    public static final class CurrentUser {
        private final String userId;
        private final String businessId;

        CurrentUser(String userId, String businessId) {
            this.userId = userId;
            this.businessId = businessId;
        }

        public String getUserId() {
            return userId;
        }

        /** The session's business id as a number; 0 when absent or not numeric. */
        public int getBizType() {
            if (businessId == null) {
                return 0;
            }
            try {
                return Integer.parseInt(businessId.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
