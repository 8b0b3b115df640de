package p5;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {

    @SuppressLint("StaticFieldLeak")
    public volatile static Context context;

    /**
     * Keeps the application context rather than the given one; null leaves the current value in
     * place.
     */
    public static void init(Context paramContext) {
        if (paramContext != null) {
            context = paramContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }

}
