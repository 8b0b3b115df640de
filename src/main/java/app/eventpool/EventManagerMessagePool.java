package app.eventpool;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

import util.LogUtil;

/**
 * 线程模型：所有事件都在同一个专用后台线程上分发给接收者
 */
public class EventManagerMessagePool {
    public static final String TAG = "EventManagerMessagePool";

    public static Handler handler;

    static {
        // The thread is started once when the class loads and is never quit, so every dispatched
        // event runs on it, in post order.
        HandlerThread thread = new HandlerThread("msg-owner");
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    public static void postEvent(MessageListener listener, String eventName) {
        postEvent(listener, eventName, (String) null);
    }

    public static void clear() {
        LogUtil.log("clean----");
        // A null token removes every pending callback, so events posted but not yet run are
        // dropped without reaching their listeners.
        handler.removeCallbacksAndMessages(null);
    }

    public static void postEvent(MessageListener listener, String eventName, JSONObject params) {
        postEvent(listener, eventName, params, null, 0, 0);
    }

    public static void postEvent(MessageListener listener, String eventName, String params) {
        dispatchEvent(listener, eventName, params, null, 0, 0);
    }

    public static void postEvent(MessageListener listener, final String eventName, JSONObject params, final byte[] data,
            final int dataOffset, final int dataLength) {
        // The JSON is turned into a string here, on the calling thread, so later changes to params
        // are not seen by the receiver.
        dispatchEvent(listener, eventName, params == null ? null : params.toString(), data, dataOffset, dataLength);
    }

    public static void dispatchEvent(MessageListener listener, final String eventName, final String params,
            final byte[] data, final int dataOffset, final int dataLength) {
        // A null listener drops the event without posting anything.
        if (listener == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onData(eventName, params, data, dataOffset, dataLength);
            }
        });
    }

}
