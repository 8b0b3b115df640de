package wxshare;

import com.didi.sdk.util.SingletonHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Holds one handler and one callback at a time. Each setter replaces the previous listener and
 * overwrites the shared tag.
 */
public class ShareCallbackHolder {

    public String tag;
    public ShareResultHandler handler = null;
    public ShareResultCallback callback = null;

    // 单例
    public static ShareCallbackHolder getInstance() {
        return SingletonHelper.getInstance(ShareCallbackHolder.class);
    }

    public interface ShareResultHandler {
        /**
         * 分享内容没有问题，并且发送完成回调
         */
        void onSuccess(int errCode);

        /**
         * 分享已经取消回调
         */
        void onCancel(int errCode);

        /**
         * 分享失败回调
         */
        void onFailure(int errCode);
    }

    public interface ShareResultCallback {
        void onResp(BaseResp resp);
    }

    public String getTag() {
        return tag;
    }

    /**
     * The handler sees only the five mapped codes. The callback, if set, gets every response,
     * after the handler.
     */
    public void dispatchResponse(BaseResp resp) {
        if (handler != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    handler.onSuccess(resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    handler.onFailure(resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    handler.onCancel(resp.errCode);
                    break;
            }
        }

        if (callback != null) {
            callback.onResp(resp);
        }
    }

    public void setTagAndCallback(String tag, ShareResultCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    public void setTagAndHandler(String tag, ShareResultHandler handler) {
        this.tag = tag;
        this.handler = handler;
    }
}
