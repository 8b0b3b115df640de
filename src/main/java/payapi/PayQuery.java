package payapi;

import android.os.CountDownTimer;

import com.didichuxing.omega.sdk.analysis.AnalysisActivityListener;
import com.didichuxing.omega.sdk.analysis.AppStateListener;

import payutil.PayLog;

/**
 * Polls the pay result periodically while the app is in the foreground.
 */
public class PayQuery {

    /**
     * With a 25000 ms total and a 2000 ms interval, the timer queries about 13 times before
     * onFinish.
     */
    public static final int TIMEOUT_MS = 1000 * 25;

    public static final int INTERVAL_MS = 1000 * 2;

    public static final String BACKGROUND_TAG = "BACKGROUND_REQUEST_TAG";

    public AppStateListener appStateListener;

    public QueryCallback callback;

    public CountDownTimer timer = new CountDownTimer(TIMEOUT_MS, INTERVAL_MS) {

        @Override
        public void onTick(long millisUntilFinished) {
            payrequest.PayRequestManager.getInstance().queryPayResult();
            PayLog.log("mQueryTimer pay query continue ");
        }

        @Override
        public void onFinish() {
            PayLog.log("mQueryTimer onFinish ");

            // 释放资源
            releaseQuery(PayQuery.this);

            QueryCallback callback = getCallback();

            if (callback != null) {
                // Timeout is reported as failure code 555 with a null message.
                callback.onFailure(555, null);
            }
        }
    };

    public synchronized static PayQuery getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public final static PayQuery instance = new PayQuery();

        public static PayQuery getInstance() {
            return instance;
        }
    }

    public PayQuery() {
    }

    public final void registerAppStateListener() {

        // Guards against adding a second listener while one is registered.
        if (appStateListener != null) return;

        appStateListener = new AppStateListener() {
            @Override
            public void applicationForegrounded() {
                // Coming back to the foreground restarts the full 25-second window rather than
                // resuming.
                startQuery();
            }

            @Override
            public void applicationBackgrounded() {
                stopQuery();
            }
        };

        AnalysisActivityListener.addAppStateListener(appStateListener);
    }

    public void startQuery() {
        // Cancelling first means a repeated start restarts the countdown instead of running two
        // timers.
        stopQuery();

        timer.start();

        // Registering after starting lets later backgrounding pause polling via stopQuery.
        registerAppStateListener();

        PayLog.log("startQuery ");
    }

    public final void removeAppStateListener() {
        if (appStateListener != null) {
            AnalysisActivityListener.removeAppStateListener(appStateListener);

            appStateListener = null;
        }
    }

    public void stopQuery() {
        PayLog.log("stopQuery ");

        // The app state listener stays registered, so polling restarts when the app returns to the
        // foreground.
        timer.cancel();
    }

    public void setQueryCallback(final QueryCallback callback) {
        // A null callback leaves the previously set callback in place.
        if (callback == null) {
            return;
        }

        // Wraps the caller's callback so every outcome also removes the app state listener after
        // notifying.
        this.callback = new QueryCallback() {

            @Override
            public void onSuccess(int code, String msg) {
                callback.onSuccess(code, msg);
                releaseQuery(PayQuery.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
                releaseQuery(PayQuery.this);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                releaseQuery(PayQuery.this);
            }
        };
    }

    public QueryCallback getCallback() {
        return callback;
    }

    public static void releaseQuery(PayQuery bkPayQuery) {
        bkPayQuery.stopQuery();
        bkPayQuery.removeAppStateListener();
    }

    public interface QueryCallback {
        void onSuccess(int status, String errmsg);

        void onFailure(int status, String e);

        void onCancel();
    }
}
