package d70;

import android.content.Context;
import android.text.TextUtils;

import e70.IdCardReader;
import f70.InitCallback;
import f70.ReadCallback;

/** Base of the ID-card reader: its init, the callback of the current read and the last error code. */
public abstract class CardReaderBase implements IdCardReader {
    /** Init was given no app id. */
    public static final int ERROR_NO_APP_ID = -1;

    protected ReadCallback callback;
    /** The last error a setting or read recorded; 0 when none. */
    public int errorCode;

    /**
     * Keeps the context, resolves the read host in the background (InetThread) and reports the
     * init: it fails without an app id.
     */
    protected void initReader(Context context, String appId, String host, int port, int envCode,
                              InitCallback initCallback) {
        EidParams.context = context == null ? null : context.getApplicationContext();
        EidParams.released = false;
        if (TextUtils.isEmpty(appId)) {
            setErrorCode(ERROR_NO_APP_ID);
            if (initCallback != null) {
                initCallback.onFailed(ERROR_NO_APP_ID);
            }
            return;
        }
        EidLog.log("init " + host + ":" + port + " env " + envCode, EidLog.TAG);
        new InetThread(host).start();
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    protected void setErrorCode(int code) {
        errorCode = code;
    }

    protected void registerCallback(ReadCallback readCallback) {
        callback = readCallback;
    }

    /** Records the error and tells the registered read callback, if any. */
    public void notifyError(int code) {
        setErrorCode(code);
        ReadCallback c = callback;
        if (c != null) {
            c.onFailed(code);
        }
    }
}
