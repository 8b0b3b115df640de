package com.sdk.address.address.widget

import com.sdk.poibase.model.common.RpcCommonPoi

internal class CommonAddressViewOnClickMoreClosure1x1(private val view: CommonAddressView) : (RpcCommonPoi) -> Unit {
    override fun invoke(poi: RpcCommonPoi) {
        // Ignores the tapped item and always asks the view to show more addresses with 3.
        view.clickMoreBtn(3)
    }

}
