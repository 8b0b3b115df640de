package gf0;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

import address.AddressListener;

/** Told of the user's home and company changes: an AddressListener under the names the commute page uses. */
public interface HomeCompanyListener extends AddressListener {

    void onHomeCompanyCleared();

    void onHomeCleared();

    void onCompanyCleared();

    void onHomeCompanyChanged(@Nullable RpcPoi homePoi, @Nullable RpcPoi companyPoi);

    @Override
    default void onHomeDeleted() {
        onHomeCleared();
    }

    @Override
    default void onCompanyDeleted() {
        onCompanyCleared();
    }

    @Override
    default void onHomeAndCompanyDeleted() {
        onHomeCompanyCleared();
    }

    @Override
    default void onHomeAndCompanyChanged(@Nullable RpcPoi home, @Nullable RpcPoi company) {
        onHomeCompanyChanged(home, company);
    }
}
