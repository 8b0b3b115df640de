package servingapi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import order.ServingOrder;

/** Opens the serving page of an order. */
public interface ServingRouter {

    void openServing(@NonNull String oid, @Nullable String travelId, boolean showLoading, @Nullable Callback callback);

    void refreshServing(String oid);

    void openServing(@NonNull String oid, @Nullable String travelId, boolean showLoading, @Nullable Bundle extras, @Nullable Callback callback);

    void openServing(@NonNull String oid, boolean showLoading, @Nullable Callback callback);

    void openServing(ServingOrder order);

    void openServing(@NonNull String oid, boolean showLoading, @Nullable Bundle extras, @Nullable Callback callback);

    void openServing(@NonNull String oid, @Nullable String travelId);

    void closeServing(String oid);

    void openServing(@NonNull String oid);

    void openServing(ServingOrder order, @Nullable Bundle extras);

    /** Whether the page was opened. */
    interface Callback {
        void onResult(boolean opened);
    }
}
