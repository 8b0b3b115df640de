package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

/**
 * Implementations must accept a null callback in bindCallback.
 */
interface BottomPanel {
    fun bindCallback(address: RpcPoi, callback: BottomPanelCallback?)
    fun onAddressClick(address: RpcPoi)
    /**
     * Clicks from the rec list pass isRec as true.
     */
    fun onItemClick(isRec: Boolean, address: RpcPoi, trackParameterForChild: RpcRecSug.TrackParameter?, position: Int, subIndex: Int)
}
