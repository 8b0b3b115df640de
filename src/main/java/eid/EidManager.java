package eid;

import android.content.Context;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import eidclient.EidClient;

import eidclient.EidFactory;

import eidcallback.InitListener;

/**
 * Holds one shared eid client and its init state for the whole process; every field is static.
 */
public class EidManager {
    // 初始化参数
    public static String appid = "YOUR_APP_ID";
    public static String ip = "eidcloudread.eidlink.com";
    public static boolean initialized = false;
    public static int envCode = 52302;
    public static int port = 9989;

    // 客户端对象
    public static EidClient eid = null;

    public static InitListener listener;
    private static int generation = 0;
    public static boolean setInitialized(boolean init) {
        initialized = init;
        return initialized;
    }

    public static InitListener getListener() {
        return listener;
    }

    /**
     * Only takes effect on the next init that actually builds a client; an already initialized
     * client keeps its old settings.
     */
    public static void configure(String _appid, String _ip, int _envCode, int _port) {
        appid = _appid;
        ip = _ip;
        envCode = _envCode;
        port = _port;
    }


    /**
     * Returns at once, calling onSuccess, when a client already exists and reported success.
     * Otherwise it builds a new client and reports back asynchronously.
     */
    public static void init(Context context, InitListener initListener) {
        if (initialized && eid != null) {
            if (initListener != null) initListener.onSuccess();
            return;
        }
        // Stored statically so the callback reaches the most recent caller's listener, or nobody
        // after release clears it.
        listener = initListener;
        if (eid != null) {
            eid.release();
            eid = null;
        }
        final int gen = ++generation;
        EidlinkInitParams eidlinkInitParams;
        eidlinkInitParams = new EidlinkInitParams(context, appid, ip, port, envCode);
        // 创建EidClient对象
        eid = EidFactory.create(eidlinkInitParams, new InitListener() {
            @Override
            public void onFailed(int i) {
                if (gen != generation) return;
                // A failure resets the flag, so a later init call builds a fresh client instead of
                // short-circuiting.
                setInitialized(false);
                if (getListener() != null) {
                    getListener().onFailed(i);
                }
            }

            @Override
            public void onSuccess() {
                if (gen != generation) return;
                setInitialized(true);
                if (getListener() != null) {
                    getListener().onSuccess();
                }
            }
        });
    }

    /**
     * Clears the flag and listener first, so a late callback from the released client finds no
     * listener to notify.
     */
    public static void release() {
        initialized = false;
        listener = null;
        generation++;
        if (eid != null) {
            eid.release();
            eid = null;
        }
    }
}
