// Stand-in for the location service's one-time boot: prepares the location store's monitor before the first fix.
package bootstrap;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;

public class LocServiceBootstrap {

    private static final LocServiceBootstrap INSTANCE = new LocServiceBootstrap();

    private boolean booted;

    public static LocServiceBootstrap getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (booted || context == null) {
            return;
        }
        booted = true;
        LocationStorage.getInstance().initMonitorManager(context);
    }
}
