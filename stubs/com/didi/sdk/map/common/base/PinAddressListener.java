// Stand-in for the map POI-select layer's pin address listener: the page's side of a destination pin (its loading, found address and result update reach the page's own calls).
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface PinAddressListener extends DestinationPinListener {
    void onPinLocationChanged(LatLng pinLocation, String coType);

    void onFetchAddressSuccess(CommonAddressResult result);

    void onAddressSelected(CommonAddressResult result);

    @Override
    default void onDestinationLoading(LatLng latLng, String requestId) {
        onPinLocationChanged(latLng, "gcj02");
    }

    @Override
    default void onDestinationAddressChanged(CommonAddressResult address) {
        onFetchAddressSuccess(address);
    }

    @Override
    default void onAddressResultUpdated(CommonAddressResult address) {
        onAddressSelected(address);
    }
}
