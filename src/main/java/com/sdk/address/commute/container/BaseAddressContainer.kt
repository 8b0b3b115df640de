package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam
import re0.ContainerHost

/**
 * One part of an address page: it adds its views to the page's column and is told the page's back press, results
 * and end. The parts of the home/company contract that ask the page (finishing, loading, showing) go to the host.
 */
abstract class BaseAddressContainer(protected val hostActivity: ContainerHost.Host) {
    private var rootView: View? = null

    open fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        rootView = parent
    }

    /** True when the container handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onDestroy() {
    }

    fun isFinishing(): Boolean = hostActivity.isFinishing

    fun hideLoading() {
        hostActivity.hideLoading()
    }

    fun showCommonAddressView(show: Boolean) {
        rootView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
