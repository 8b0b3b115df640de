package countdown;

import android.os.Handler;
import android.os.Looper;

import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;

/**
 * Holds the bottom bar's slider for a moment after it changed (a new step or fee), so a slide
 * begun for the old step can't complete on the new one.
 */
public class CountdownHelper {

    public static final long HOLD_MS = 1000L;

    private final IBottomBarView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable release = new Runnable() {
        @Override
        public void run() {
            view.setClickable(true);
        }
    };

    public CountdownHelper(IBottomBarView view) {
        this.view = view;
    }

    public void start() {
        handler.removeCallbacks(release);
        view.setClickable(false);
        handler.postDelayed(release, HOLD_MS);
    }
}
