// Stand-in for the map POI-select layer's destination pin listener: the pin's address lookups and drags.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface DestinationPinListener {
    void onDestinationLoading(LatLng latLng, String requestId);

    void onFetchAddressFailed(LatLng latLng, String requestId);

    void onStartDragging();

    void onDestinationAddressChanged(CommonAddressResult address);

    void onAddressResultUpdated(CommonAddressResult address);
}
