package com.didi.sdk.business.api;

/** The signed-in driver's id and token, read from DriverSession. */
public final class DriverInfoHelper {

    /** A view of the signed-in driver; id 0 and a null token when signed out. */
    public static final class DriverInfo {
        private final long id;
        private final String token;

        DriverInfo(long id, String token) {
            this.id = id;
            this.token = token;
        }

        public long getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }

    private DriverInfoHelper() {
    }

    public static DriverInfo getDriverInfo() {
        return new DriverInfo(UserManager.getInstance().getId(), DriverSession.getInstance().getTicket());
    }
}
