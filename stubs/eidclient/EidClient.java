// Stand-in for the eID reader SDK's client: holds the init parameters while it is not released; a card read cannot reach the eID cloud and answers so.
package eidclient;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

public class EidClient {
    private volatile EidlinkInitParams params;

    EidClient(EidlinkInitParams params) {
        this.params = params;
    }

    /**
     * Reads an ID card's eID from an NFC tag through the eID cloud, which cannot be reached here:
     * the read starts and answers that the read server is out of reach.
     */
    public void readTag(android.nfc.Tag tag, nfc.ReadCallback callback) {
        callback.onReadStart();
        callback.onError(params == null ? EidFactory.ERROR_APP_ID : EidFactory.ERROR_CONNECT, "eID read server out of reach");
    }

    public void release() {
        params = null;
    }
}
