package com.sdk.address.address.widget

import com.sdk.poibase.model.common.RpcCommonPoi

internal class CommonAddressViewOnClickItemClosure2x1(private val view: CommonAddressView) : (RpcCommonPoi) -> Unit {
    override fun invoke(poi: RpcCommonPoi) {
        // Same forwarding as the 1x1 item closure; a null callback silently drops the click.
        view.clickAddressCallback?.onSelectAddress(poi)
    }

}
