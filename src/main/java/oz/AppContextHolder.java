package oz;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 持有 context 的类
 *
 **/
public class AppContextHolder {

    public static Context context;

    /**
     * Holds only the application context, so an Activity passed in is not kept alive.
     */
    public static void init(@NonNull Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
