// Stand-in for the eID card-reader SDK's read callback: the card's read result, or an error code.
package readercallback;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

public interface ResultCallback {
    void onResult(EidlinkResult result);

    void onError(int code, String message);
}
