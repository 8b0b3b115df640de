package oa0;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Whether the system exempts the app from battery optimization, which keeps it running in the
 * background while the driver is online. Read at start.
 */
public final class PowerOptimizationManager {

    private static final PowerOptimizationManager INSTANCE = new PowerOptimizationManager();

    public volatile boolean ignoringBatteryOptimizations;

    private PowerOptimizationManager() {
    }

    public static PowerOptimizationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the exemption from the power manager.
     */
    public void init() {
        Context context = HHDriverApplication.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        ignoringBatteryOptimizations = pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean isIgnoringBatteryOptimizations() {
        return ignoringBatteryOptimizations;
    }
}
