package servingorder;

import androidx.annotation.NonNull;

import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;

/** Asks the server whether the driver has an order in service that the app doesn't hold yet. */
public final class ServingOrderChecker {

    public interface Callback {
        /** The order in service (its id). */
        void onFound(@NonNull String phone);

        void onNotFound();

        void onError();
    }

    public void check(final Callback callback) {
        PendingOrderUtil.checkPendingOrder(new PendingOrderUtil.PendingOrderCheckCallback() {
            @Override
            public void onPendingOrder(@NonNull String orderId) {
                callback.onFound(orderId);
            }

            @Override
            public void onNoPendingOrder() {
                callback.onNotFound();
            }

            @Override
            public void onCheckFailed() {
                callback.onError();
            }
        });
    }
}
