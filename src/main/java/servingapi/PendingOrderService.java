package servingapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An order the server has in service for the driver that no serving page shows yet. */
public interface PendingOrderService {

    boolean hasPendingOrder();

    void checkPendingOrder(@Nullable Callback listener);

    void clearPendingOrder();

    interface Callback {
        void onPendingOrder(@NonNull String orderId);

        void onNoPendingOrder();

        void onCheckFailed();
    }
}
