package p30;

import android.os.Build;

/** Device make facts: the brand and the model. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** Brand, e.g. "google". */
    public static String brand() {
        return Build.BRAND;
    }

    /** Model, e.g. "Pixel 8". */
    public static String model() {
        return Build.MODEL;
    }
}
