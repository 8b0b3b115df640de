// Stand-in for the eID reader SDK's client: holds the init parameters while it is not released and hands a tag read and its release to the project's ID-card reader (d70.CardReaderService), whose NFC reads answer here that the read server is out of reach.
package eidclient;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import d70.CardReaderService;

public class EidClient {
    private volatile EidlinkInitParams params;

    EidClient(EidlinkInitParams params) {
        this.params = params;
    }

    /** Reads an ID card's eID from an NFC tag through the reader; a released client answers "no app id". */
    public void readTag(android.nfc.Tag tag, nfc.ReadCallback callback) {
        callback.onReadStart();
        if (params == null) {
            callback.onError(EidFactory.ERROR_APP_ID, "eID client released");
            return;
        }
        CardReaderService.getInstance().readIDCardFromTag(tag, code -> callback.onError(code, "eID card read failed: " + code));
    }

    public void release() {
        params = null;
        CardReaderService.getInstance().release();
    }
}
