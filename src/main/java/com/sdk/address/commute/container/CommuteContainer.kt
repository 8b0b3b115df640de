package com.sdk.address.commute.container

import activityhost.ActivityHost
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam

/** A container of the commute settings page: it fills its part in onCreateContainer. */
abstract class CommuteContainer(hostActivity: ActivityHost.Host) : BaseAddressContainer(hostActivity) {

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)
        onCreateContainer(inflate, parent, addressParam)
    }

    open fun onCreateContainer(inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
    }
}
