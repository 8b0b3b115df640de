package f70;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

public abstract class EidlinkListener {

    /**
     * Optional hook that does nothing by default, so subclasses override only if needed.
     */
    public void onStart() {

    }

    public void onEnd()
    {

    }

    /**
     * Subclasses must handle both the result and the error outcome.
     */
    public abstract void onResult(EidlinkResult eidlinkResult);

    public abstract void onError(int code, String message);

}
