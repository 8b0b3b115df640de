package paytask;

import android.content.Context;

import m70.FinPayApi;

/** Sets up the pay tasks' server API (the online pay server) once the app starts. */
public final class PayTaskManager {
    private static final PayTaskManager INSTANCE = new PayTaskManager();

    public static PayTaskManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        FinPayApi.getInstance().initOnline(context.getApplicationContext());
    }
}
