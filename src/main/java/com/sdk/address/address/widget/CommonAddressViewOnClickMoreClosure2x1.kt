package com.sdk.address.address.widget

import com.sdk.poibase.model.common.RpcCommonPoi

internal class CommonAddressViewOnClickMoreClosure2x1(private val view: CommonAddressView) : (RpcCommonPoi) -> Unit {
    override fun invoke(poi: RpcCommonPoi) {
        // Ignores the tapped item; differs from the 1x1 closure only by passing 4.
        view.clickMoreBtn(4)
    }

}
