package app.orderselector;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.broadorder.BroadOrderRequest;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.constants.ErrorCode;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import pk.StriveParams;
import pk.StriveRequest;

/**
 * Grabs one order: sends the grab through the given sender and hands its answer, by errno, to the callback.
 * One grab at a time; stopStrive drops the answer of the grab under way.
 */
public abstract class BaseOrderStriver {

    /** The grab's answer. */
    public interface StriveCallback {
        void onStriveSucceed(@NonNull SelectableOrderGrabResult grabResult);

        void onOrderStrived(@NonNull SelectableOrderGrabResult grabResult);

        void onOrderCanceled(@NonNull SelectableOrderGrabResult grabResult);

        void onDisallow(StriveRequest request, @NonNull SelectableOrderGrabResult.Data data);

        void onGetOtherStriveResult(@NonNull SelectableOrderGrabResult grabResult);

        void onStartOffIntercept(StriveRequest request, @NonNull OnlineStateBusinessServiceProvider.SetOnlineStatusResponse data);
    }

    /** Sends a grab and returns its request tag; the answer comes back to the given callback. */
    public interface StriveResultCallback {
        Object strive(@NonNull StriveRequest request, @NonNull NetRequestCallback<SelectableOrderGrabResult> callback);
    }

    private volatile StriveRequest striving;

    public boolean isStriving() {
        return striving != null;
    }

    protected final void doStrive(BroadOrder order, StriveParams params, StriveResultCallback sender,
                                  final StriveCallback callback) {
        final StriveRequest request = new StriveRequest(order, params);
        striving = request;
        sender.strive(request, new NetRequestCallback<SelectableOrderGrabResult>() {
            @Override
            public void onReceiveResponse(String id, SelectableOrderGrabResult result) {
                if (striving != request) {
                    return;
                }
                result.oid = request.getOrder().getOid();
                if (result.errno == 0) {
                    callback.onStriveSucceed(result);
                } else if (result.errno == BroadOrderRequest.ORDER_STRIVED) {
                    callback.onOrderStrived(result.ensureTipsInfoNoEmptyForOrderStriven());
                } else if (result.errno == BroadOrderRequest.ORDER_CANCELED) {
                    callback.onOrderCanceled(result.ensureTipsInfoNoEmptyForPsgCancel());
                } else if (result.errno == ErrorCode.DISALLOW.code && result.data != null) {
                    callback.onDisallow(request, result.data);
                } else {
                    callback.onGetOtherStriveResult(result);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (striving != request) {
                    return;
                }
                SelectableOrderGrabResult result = new SelectableOrderGrabResult();
                result.oid = request.getOrder().getOid();
                result.errno = response != null ? response.errno : -1;
                result.errmsg = response != null ? response.errmsg : null;
                callback.onGetOtherStriveResult(result);
            }
        });
    }

    public void stopStrive() {
        striving = null;
    }

    /**
     * The page is gone. A grab under way still runs to its answer, which ends it (the order it holds for the
     * grab is let go then); otherwise the striver stops now.
     */
    public void release() {
        if (!isStriving()) {
            stopStrive();
        }
    }
}
