package s40;

/** Device model and background state for reports, read through {@link DeviceInfo}. */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static String getDeviceModel() {
        return DeviceInfo.getDeviceModel();
    }

    public static boolean isAppInBackground() {
        return DeviceInfo.isBackgroundNow();
    }
}
