package com.didi.sdk.business.core.broadorder;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Pulls a received broadcast order: asks the server whether it is still open. Open: onSucceed with the cached
 * order; ended (taken or canceled): onFinish with the server's result; expired or no answer: onFailed. One pull
 * at a time; reset drops the answer of the pull under way.
 */
public class BroadOrderPuller {

    public interface Callback {
        void onSucceed(BroadOrderPuller broadOrderPuller, BroadOrder order);

        void onFinish(BroadOrderPuller broadOrderPuller, @Nullable BroadOrderStriveResult result);

        void onFailed();
    }

    private final BroadOrderCache cache;
    private final Callback callback;
    private volatile BroadOrder pulling;

    public BroadOrderPuller(BroadOrderCache cache, Callback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    public boolean isPulling() {
        return pulling != null;
    }

    public void reset() {
        pulling = null;
    }

    public void startPull(final BroadOrder order) {
        if (order.isExpired()) {
            callback.onFailed();
            return;
        }
        pulling = order;
        BroadOrderRequest.pull(order.getOid(), order.getPushToken(), new NetRequestCallback<BroadOrderStriveResult>() {
            @Override
            public void onReceiveResponse(String id, BroadOrderStriveResult response) {
                if (pulling != order) {
                    return;
                }
                BroadOrder cached = cache.getOrder();
                if (response.errno == BroadOrderRequest.ORDER_STRIVED || response.errno == BroadOrderRequest.ORDER_CANCELED) {
                    callback.onFinish(BroadOrderPuller.this, response);
                } else if (response.errno != 0 || cached == null || !cached.mOid.equals(order.mOid)) {
                    callback.onFailed();
                } else {
                    callback.onSucceed(BroadOrderPuller.this, cached);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (pulling == order) {
                    callback.onFailed();
                }
            }
        });
    }
}
