package com.sdk.address.address.widget

import com.sdk.poibase.model.common.RpcCommonPoi

internal class CommonAddressViewOnClickItemClosure1x1(private val view: CommonAddressView) : (RpcCommonPoi) -> Unit {
    override fun invoke(poi: RpcCommonPoi) {
        // Forwards the tapped item to the click callback; does nothing when no callback is set.
        view.clickAddressCallback?.onSelectAddress(poi)
    }
}
