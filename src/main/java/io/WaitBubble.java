package io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.map.maprouter.sdk.base.MapRouter;

/**
 * The waiting bubble at the pick-up point: how long the driver has waited (counting up every second)
 * and when the passenger counts as late, with the order's hint.
 */
public class WaitBubble {

    private final Context context;
    private final MapRouter.Navigator navigator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int waited;
    private int lateAfter;
    private String title;
    private String desc;
    private boolean showing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            waited++;
            handler.postDelayed(this, 1000L);
        }
    };

    public WaitBubble(Context context, MapRouter.Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    public void show(int waitTime, int waitTimeDelay, String title, String desc) {
        this.waited = waitTime;
        this.lateAfter = waitTimeDelay;
        this.title = title;
        this.desc = desc;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000L);
        showing = true;
    }

    public void dismiss() {
        handler.removeCallbacks(tick);
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** What the bubble says now: "title mm:ss", then the hint (late or not) of the order. */
    public String getText() {
        String time = String.format(java.util.Locale.US, "%02d:%02d", waited / 60, waited % 60);
        return (title == null ? "" : title) + " " + time + (desc == null ? "" : "\n" + desc);
    }
}
