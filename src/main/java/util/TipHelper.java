package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short tips of the upgrade SDK, shown as toasts on the main thread. */
public class TipHelper {

    public static final TipHelper INSTANCE = new TipHelper();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static TipHelper getInstance() {
        return INSTANCE;
    }

    public void showTip(final Context context, final String tip) {
        if (context == null || tip == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
