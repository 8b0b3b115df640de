package com.didi.nav.driving.sdk.params;

/** What the self-driving pages know of their host: the signed-in driver. */
public final class SdkParams {
    private static final SdkParams INSTANCE = new SdkParams();

    /** The signed-in driver, as the self-driving pages see it. */
    public interface UserInfo {
        String getUserId();

        String getPhoneNumber();

        /** The app keeps no nickname for its drivers: null. */
        String getNickname();

        String getCityId();

        String getToken();
    }

    private SdkParams() {
    }

    public static SdkParams getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return new UserInfo() {
            @Override
            public String getUserId() {
                return com.didi.sdk.business.api.UserInfo.getInstance().getUid();
            }

            @Override
            public String getPhoneNumber() {
                return com.didi.sdk.business.api.UserInfo.getInstance().getPhone();
            }

            @Override
            public String getNickname() {
                return null;
            }

            @Override
            public String getCityId() {
                return com.didi.sdk.business.api.CityInfo.getInstance().getCityId();
            }

            @Override
            public String getToken() {
                return com.didi.sdk.business.api.AccountStore.getInstance().getToken();
            }
        };
    }

    /** Where the driver is now (the app's location holder). */
    public double getLongitude() {
        return com.didi.sdk.business.api.LocationHolder.getInstance().getLongitude();
    }

    public double getLatitude() {
        return com.didi.sdk.business.api.LocationHolder.getInstance().getLatitude();
    }
}
