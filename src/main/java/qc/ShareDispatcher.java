package qc;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * 分享结果Dispatcher
 */
public class ShareDispatcher {

    /**
     * Lazily created singleton; the double check locks only on first access, though the field is
     * not volatile.
     */
    public static ShareDispatcher instance;

    /**
     * One-shot listener: every dispatch path clears it after delivering a single result.
     */
    public ShareCallbacks.ShareListener listener;
    /**
     * Callers hand this to share channels so results route through the switches below.
     */
    public ShareCallbacks.ShareListener dispatcher = new Dispatcher();

    public static ShareDispatcher getInstance() {
        if (instance == null) {
            synchronized (ShareDispatcher.class) {
                if (instance == null) {
                    instance = new ShareDispatcher();
                }
            }
        }
        return instance;
    }

    public void setListener(ShareCallbacks.ShareListener listener) {
        this.listener = listener;
    }

    public ShareCallbacks.ShareListener getDispatcher() {
        return dispatcher;
    }

    /**
     * 分发分享结果，支付宝平台的结果交给已注册的监听器
     */
    public class Dispatcher implements ShareCallbacks.ErrorListener {

        /**
         * Internal result kinds passed to dispatchWechat and dispatchAlipay.
         */
        public static final int RET_OK = 1;
        public static final int RET_ERROR = 2;
        public static final int RET_CANCEL = 3;

        @Override
        public void onSuccess(SharePlatform platform) {
            // Switching on a null platform throws NullPointerException, so callers must pass a
            // non-null platform.
            switch (platform) {
                case WXCHAT_PLATFORM:
                case WXMOMENTS_PLATFORM: {
                    dispatchWechat(RET_OK, platform, 0);
                    break;
                }
                // Alipay results go to the listener held by the ShareListenerHolder service, not
                // to this dispatcher's field.
                case ALIPAY_FRIEND_PLAFORM:
                case ALIPAY_CIRCLE_PLAFORM: {
                    dispatchAlipay(RET_OK, platform, 0);
                    break;
                }
                // Default path delivers once, then clears, so later results for the same share are
                // dropped.
                default: {
                    if (listener != null) {
                        listener.onSuccess(platform);
                        listener = null;
                    }
                    break;
                }
            }
        }

        @Override
        public void onCancel(SharePlatform platform) {
            switch (platform) {
                case WXCHAT_PLATFORM:
                case WXMOMENTS_PLATFORM: {
                    dispatchWechat(RET_CANCEL, platform, 0);
                    break;
                }
                case ALIPAY_FRIEND_PLAFORM:
                case ALIPAY_CIRCLE_PLAFORM: {
                    dispatchAlipay(RET_CANCEL, platform, 0);
                    break;
                }
                default: {
                    if (listener != null) {
                        listener.onCancel(platform);
                        listener = null;
                    }
                    break;
                }
            }
        }

        @Override
        public void onFail(SharePlatform platform) {
            // Routes a plain failure through onError with the generic ERR_COMM code so there is
            // one failure path.
            onError(platform, shareerror.ShareErrorCodes.ERR_COMM);
        }

        @Override
        public void onError(SharePlatform platform, int errCode) {
            switch (platform) {
                case WXCHAT_PLATFORM:
                case WXMOMENTS_PLATFORM: {
                    dispatchWechat(RET_ERROR, platform, errCode);
                    break;
                }
                case ALIPAY_FRIEND_PLAFORM:
                case ALIPAY_CIRCLE_PLAFORM: {
                    dispatchAlipay(RET_ERROR, platform, errCode);
                    break;
                }
                default: {
                    if (listener != null) {
                        // onFail is always called first; ErrorListener implementations then also
                        // get onError, so they see two calls for one failure.
                        listener.onFail(platform);
                        if (listener instanceof ShareCallbacks.ErrorListener) {
                            ((ShareCallbacks.ErrorListener) listener).onError(platform, errCode);
                        }
                        listener = null;
                    }
                    break;
                }
            }
        }

        /**
         * Synchronized on the Dispatcher instance, but the default switch branches touch listener
         * without this lock.
         */
        public final synchronized void dispatchWechat(int ret, SharePlatform platform, int errCode) {
            if (listener == null) {
                return;
            }
            switch (ret) {
                case RET_OK:
                    listener.onSuccess(platform);
                    break;
                case RET_ERROR:
                    listener.onFail(platform);
                    if (listener instanceof ShareCallbacks.ErrorListener) {
                        ((ShareCallbacks.ErrorListener) listener).onError(platform, errCode);
                    }
                    break;
                case RET_CANCEL:
                    listener.onCancel(platform);
                    break;
                default: {
                }
            }
            // Cleared even for an unknown ret, consuming the listener without a callback.
            listener = null;
        }

        public final synchronized void dispatchAlipay(int ret, SharePlatform platform, int errCode) {
            // Assumes the service is registered; a null holder would throw here.
            ShareListenerHolder holder = service.ServiceManager.getInstance().getService(ShareListenerHolder.class);
            // Read into a local so that all calls below reach the same listener.
            final ShareCallbacks.ShareListener local = holder.getListener();
            if (local == null) {
                return;
            }
            switch (ret) {
                case RET_OK:
                    local.onSuccess(platform);
                    break;
                case RET_ERROR:
                    local.onFail(platform);
                    if (local instanceof ShareCallbacks.ErrorListener) {
                        ((ShareCallbacks.ErrorListener) local).onError(platform, errCode);
                    }
                    break;
                case RET_CANCEL:
                    local.onCancel(platform);
                    break;
                default: {
                }
            }
            // Clears the holder's slot so each Alipay listener receives at most one result.
            holder.setListener(null);
        }
    }
}
