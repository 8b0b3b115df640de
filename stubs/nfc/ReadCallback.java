// Stand-in for the eID reader SDK's read callback: the read starts, then answers the card's read result or an error code.
package nfc;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

public abstract class ReadCallback {
    public void onReadStart() {
    }

    public abstract void onResult(EidlinkResult result);

    public abstract void onError(int errno, String message);
}
