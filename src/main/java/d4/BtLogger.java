package d4;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import logging.Logger;

public class BtLogger {
    public Logger logger = null;
    public Handler handler = null;
    public HandlerThread handlerThread = null;


    public static BtLogger getInstance() {
        return Holder.getInstance();
    }

    public BtLogger() {
    }

    public static class Holder {
        public static final BtLogger INSTANCE = new BtLogger();

        public static BtLogger getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Must run before log; until then handler is null and every message is dropped silently.
     */
    public void init() {
        this.handlerThread = new HandlerThread("BT-CLIENT-LOG");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        // A logger lookup failure is swallowed, so logger may stay null while the handler thread
        // still runs.
        try {
            logger = com.didi.sdk.logging.LoggerFactory.getLogger("BT-CLIENT", "btclient");
            log("init bt log");
        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * Teardown is queued behind pending log tasks, so messages posted before release are still
     * written.
     */
    public void release() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    handlerThread.quit();
                    handlerThread = null;
                }
            });
        }
    }

    /**
     * Empty or null messages are skipped; logging happens off the caller's thread, in post order.
     */
    public void log(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (logger != null) {
                        logger.info(msg);
                    }
                }
            });
        }
    }
}
