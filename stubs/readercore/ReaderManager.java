// Stand-in for the eID card-reader SDK's reader factory: a reader keeps its settings and app id; with no eID cloud here it initialises only with an app id, and every card read answers that the read server is out of reach.
package readercore;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import e70.CardReader;
import e70.CardType;
import e70.SdkVersion;
import readercallback.InitCallback;
import readercallback.ReadRequest;
import readercallback.ReaderCallback;
import readercallback.ResultCallback;

public class ReaderManager {
    public static final int ERROR_NO_APP_ID = -1;
    public static final int ERROR_SERVER = -2;
    private static final ReaderManager INSTANCE = new ReaderManager();

    public static ReaderManager getInstance() {
        return INSTANCE;
    }

    public CardReader createReader(EidlinkInitParams params, InitCallback callback) {
        Reader reader = new Reader(params);
        if (callback != null) {
            if (params == null || params.appId == null || params.appId.trim().isEmpty()) {
                callback.onFailed(ERROR_NO_APP_ID);
            } else {
                callback.onSuccess();
            }
        }
        return reader;
    }

    static final class Reader implements CardReader {
        final EidlinkInitParams params;
        boolean sound = true;
        boolean vibrate = true;
        boolean log;
        boolean nfc = true;
        int timeout;
        int retries;
        boolean started;

        Reader(EidlinkInitParams params) {
            this.params = params;
        }

        @Override public void initialize(Context context) { }
        @Override public void start(Context context, int timeout) { started = true; this.timeout = timeout; }
        @Override public void stop() { started = false; }
        @Override public void release() { started = false; }
        @Override public void setSoundEnabled(boolean enable) { sound = enable; }
        @Override public void setVibrateEnabled(boolean enable) { vibrate = enable; }
        @Override public void setLogEnabled(boolean enabled) { log = enabled; }
        @Override public String getSdkVersion() { return SdkVersion.getVersion(); }
        @Override public void setTimeout(int seconds) { timeout = seconds; }
        @Override public void setRetryCount(int count) { retries = count; }
        @Override public void setNfcEnabled(boolean enabled) { nfc = enabled; }
        @Override public void setCallback(ReaderCallback callback) { }

        @Override
        public String getInfo(InfoKey key) {
            switch (key) {
                case SDK_VERSION: return SdkVersion.getVersion();
                case APP_ID: return params != null ? params.appId : null;
                default: return params != null ? params.ip + ":" + params.port : null;
            }
        }

        @Override
        public boolean isSupported(int type) {
            return type == CardType.IDCARD || type == CardType.ECCARD;
        }

        @Override public void read(ReadRequest request, ResultCallback callback) { fail(callback); }
        @Override public void readNfc(Tag tag, ResultCallback callback) { fail(callback); }
        @Override public void handleIntent(Intent intent, ResultCallback callback) { fail(callback); }

        private void fail(ResultCallback callback) {
            if (callback != null) {
                callback.onError(nfc ? ERROR_SERVER : ERROR_NO_APP_ID, nfc ? "eID read server out of reach" : "NFC is off");
            }
        }
    }
}
