// Stand-in for the eID card-reader SDK's reader factory: a reader keeps its sound, vibrate and log settings and hands init, NFC switch, card reads and release to the project's ID-card reader (d70.CardReaderService), whose NFC reads answer here that the read server is out of reach.
package readercore;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import d70.CardReaderService;
import e70.CardReader;
import e70.SdkVersion;
import f70.ReadCallback;
import readercallback.InitCallback;
import readercallback.ReadRequest;
import readercallback.ReaderCallback;
import readercallback.ResultCallback;

public class ReaderManager {
    private static final ReaderManager INSTANCE = new ReaderManager();

    public static ReaderManager getInstance() {
        return INSTANCE;
    }

    public CardReader createReader(EidlinkInitParams params, InitCallback callback) {
        CardReaderService.getInstance().init(params, callback);
        return new Reader(params);
    }

    static final class Reader implements CardReader {
        final EidlinkInitParams params;
        boolean sound = true;
        boolean vibrate = true;
        boolean log;
        int timeout;
        int retries;
        boolean started;

        Reader(EidlinkInitParams params) {
            this.params = params;
        }

        private static CardReaderService service() {
            return CardReaderService.getInstance();
        }

        private static ReadCallback forward(ResultCallback callback) {
            return callback == null ? null : code -> callback.onError(code, "eID card read failed: " + code);
        }

        @Override public void initialize(Context context) { }
        @Override public void start(Context context, int timeout) { started = true; this.timeout = timeout; }
        @Override public void stop() { started = false; }
        @Override public void release() { started = false; service().release(); }
        @Override public void setSoundEnabled(boolean enable) { sound = enable; }
        @Override public void setVibrateEnabled(boolean enable) { vibrate = enable; }
        @Override public void setLogEnabled(boolean enabled) { log = enabled; }
        @Override public String getSdkVersion() { return SdkVersion.getVersion(); }
        @Override public void setTimeout(int seconds) { timeout = seconds; }
        @Override public void setRetryCount(int count) { retries = count; }
        @Override public void setNfcEnabled(boolean enabled) { service().setEnabled(enabled); }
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
            return type == e70.CardType.IDCARD || type == e70.CardType.ECCARD;
        }

        @Override public void read(ReadRequest request, ResultCallback callback) { service().readIDCard(f70.CardType.IDCARD, forward(callback)); }
        @Override public void readNfc(Tag tag, ResultCallback callback) { service().readIDCardFromTag(tag, forward(callback)); }
        @Override public void handleIntent(Intent intent, ResultCallback callback) { service().readIDCardFromIntent(intent, forward(callback)); }
    }
}
