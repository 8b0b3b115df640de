package com.sdk.address.commute.container

import activityhost.ActivityHost
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam

/**
 * 信息收集时，附加说明提示的view
 */
class InfoGatheringContainer(hostActivity: ActivityHost.Host) : CommuteContainer(hostActivity) {
    override fun onCreateContainer(inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // Base setup runs first, so the explanation layout is inflated into the parent after
        // whatever the base container adds.
        super.onCreateContainer(inflater, parent, addressParam)
        // Passing the parent attaches the inflated explanation directly to it.
        inflater.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
