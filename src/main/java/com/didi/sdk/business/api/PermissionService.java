package com.didi.sdk.business.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import spi.ServiceLoader;

/**
 * The app's permission service: per-type check/request APIs and per-type listeners of results and
 * changes. The implementation is the one registered in META-INF/services.
 */
public interface PermissionService {

    int TYPE_CAMERA = 1;
    int TYPE_BLUETOOTH = 2;
    int TYPE_LOCATION = 3;
    int TYPE_CALENDAR = 4;
    int TYPE_PHONE_INFO = 5;
    int TYPE_SDCARD = 6;
    int TYPE_NOTIFICATION = 7;

    /** The registered implementation, found once; null when none is registered. */
    static PermissionService getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        static final PermissionService INSTANCE = ServiceLoader.load(PermissionService.class).get();

        private Holder() {
        }
    }

    /** A permission of one type and its last known status. */
    class PermissionInfo {
        public static final int STATUS_GRANTED = 0;
        public static final int STATUS_DENIED = -1;

        public final int type;
        public final PermissionContract.Permission permission;
        public int status;

        public PermissionInfo(int type, PermissionContract.Permission permission) {
            this(type, permission, STATUS_DENIED);
        }

        public PermissionInfo(int type, PermissionContract.Permission permission, int status) {
            this.type = type;
            this.permission = permission;
            this.status = status;
        }

        public boolean isGranted() {
            return status == STATUS_GRANTED;
        }
    }

    /** Hears the results and changes of one permission type. */
    interface PermissionListener {
        void onPermissionResult(PermissionInfo info);

        void onPermissionChanged(PermissionInfo info);
    }

    /** Hears the answer to one requestPermission call. */
    interface RequestObserver {
        void onRequestResult(PermissionInfo info);
    }

    interface TypedPermissionApi extends PermissionContract.PermissionChecker, PermissionContract.PermissionRequester {
    }

    interface CameraPermissionApi extends TypedPermissionApi {
    }

    interface BluetoothPermissionApi extends TypedPermissionApi {
    }

    interface LocationPermissionApi extends TypedPermissionApi {
    }

    interface CalendarPermissionApi extends TypedPermissionApi {
    }

    interface PhoneInfoPermissionApi extends TypedPermissionApi {
    }

    interface SdCardPermissionApi extends TypedPermissionApi {
    }

    interface NotificationPermissionApi extends TypedPermissionApi {
    }

    void setHostApi(PermissionHost hostApi);

    PermissionHost getHostApi();

    void addListener(int permissionType, PermissionListener listener);

    void removeListener(int permissionType, PermissionListener listener);

    void notifyPermissionResult(int permissionType, PermissionInfo result);

    void notifyPermissionChanged(int permissionType, PermissionInfo info);

    @NonNull
    CameraPermissionApi getCameraPermissionType();

    @NonNull
    BluetoothPermissionApi getBluetoothPermissionType();

    @NonNull
    LocationPermissionApi getLocationPermissionType();

    @NonNull
    CalendarPermissionApi getCalendarPermissionType();

    @NonNull
    PhoneInfoPermissionApi getPhoneInfoPermissionType();

    @NonNull
    SdCardPermissionApi getSdCardPermissionType();

    @NonNull
    NotificationPermissionApi getNotificationPermissionType();

    /** Runs a settings action (an Intent action such as the app's details page). */
    void handlePermissionAction(@NonNull Context context, @NonNull String action);

    void requestPermission(@NonNull PermissionInfo pi, boolean showDetailedWarning, @Nullable RequestObserver observer);

    boolean checkPermission(@NonNull PermissionInfo pi, boolean showDetailedWarning);

    /** STATUS_GRANTED or STATUS_DENIED; a given listener then hears this type's results and changes. */
    int getPermissionStatus(@NonNull PermissionInfo pi, @Nullable PermissionListener netPermissionObserver);
}
