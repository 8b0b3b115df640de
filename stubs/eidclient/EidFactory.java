// Stand-in for the eID reader SDK's client factory: init checks the app id and reaches the read server (TCP ip:port) on a worker thread, then calls back there.
package eidclient;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import java.net.InetSocketAddress;
import java.net.Socket;

import eidcallback.InitListener;

public final class EidFactory {
    /** No app id was given. */
    public static final int ERROR_APP_ID = -1;
    /** The read server could not be reached. */
    public static final int ERROR_CONNECT = -2;

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private EidFactory() {
    }

    public static EidClient create(EidlinkInitParams params, InitListener listener) {
        EidClient client = new EidClient(params);
        Thread t = new Thread(() -> {
            int code = 0;
            if (params.appId == null || params.appId.trim().isEmpty()) {
                code = ERROR_APP_ID;
            } else {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(params.ip, params.port), CONNECT_TIMEOUT_MS);
                } catch (Exception e) {
                    code = ERROR_CONNECT;
                }
            }
            if (listener == null) {
                return;
            }
            if (code == 0) {
                listener.onSuccess();
            } else {
                listener.onFailed(code);
            }
        }, "eid-init");
        t.setDaemon(true);
        t.start();
        return client;
    }
}
