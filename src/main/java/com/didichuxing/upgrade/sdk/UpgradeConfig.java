package com.didichuxing.upgrade.sdk;

import java.util.Map;

/**
 * Settings of the upgrade check, set by the app before it asks: the update server's host, the
 * market channel, extra params and the getters of the user's and business's values that go with
 * each check. An unset getter leaves its param out.
 */
public final class UpgradeConfig {

    /** Scheme and host of the update server, e.g. "https://apm.example"; required for a check. */
    public static volatile String host;

    /** Market channel name; sent when not empty. */
    public static volatile String channel;

    /** Extra params sent with each check. */
    public static volatile Map<String, String> customParam;

    public static volatile IGetCityId iGetCityId;

    public static volatile IGetUid iGetUid;

    public static volatile IGetLanguage iGetLanguage;

    public static volatile IGetBusinessName iGetBusinessName;

    public static volatile IGetBusinessId iGetBusinessId;

    /** The upgrade dialog keeps showing a progress bar while the package downloads (forced updates always do). */
    public static volatile boolean isShowUpgradeDialogBarProgress;

    /** Width of the upgrade dialog as a share of the screen width; the dialog keeps it within (0, 0.88]. */
    public static volatile double defaultDialogWidthRate = 0.712;

    /** The app's own upgrade dialog, when it sets one. */
    public static volatile dialog.IUpgradeDialog iUpgradeDialog;

    public static volatile IGetPhone iGetPhone;

    public static volatile IGetDidiToken iGetDidiToken;

    public static volatile IGetLatitude iGetLatitude;

    public static volatile IGetLongitude iGetLongitude;

    public static volatile IGetNotifyParams iGetNotifyParams;

    /** Retries of a failed download, 0 to 5. */
    public static volatile int RETRY_TIMES = 3;

    private UpgradeConfig() {
    }

    public interface IGetCityId {
        String getCityId();
    }

    public interface IGetUid {
        String getDidiPassengerUid();
    }

    public interface IGetLanguage {
        String getLanguage();
    }

    public interface IGetBusinessName {
        String getBusinessName();
    }

    public interface IGetBusinessId {
        int getBusinessId();
    }

    public interface IGetPhone {
        String getPhone();
    }

    public interface IGetDidiToken {
        String getDidiToken();
    }

    public interface IGetLatitude {
        double getLatitude();
    }

    public interface IGetLongitude {
        double getLongitude();
    }

    /** Small icon and title of the download notification. */
    public interface IGetNotifyParams {
        int getSmallIcon();

        String getTitle();
    }
}
