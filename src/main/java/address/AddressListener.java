package address;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

/**
 * Callbacks arrive on the main thread; changed points may be null.
 */
public interface AddressListener {

    void onCompanyChanged(@Nullable RpcPoi rpcPoi);

    void onCompanyDeleted();

    void onHomeAndCompanyChanged(@Nullable RpcPoi home, @Nullable RpcPoi company);

    void onHomeAndCompanyDeleted();

    void onHomeChanged(@Nullable RpcPoi home);

    void onHomeDeleted();
}
