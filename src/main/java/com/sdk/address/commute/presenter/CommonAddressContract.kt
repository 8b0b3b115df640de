package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.poibase.model.common.RpcCommonPoi

/** The home/company management page: what the page shows and what it asks its presenter. */
interface CommonAddressContract {

    interface View {
        fun finishPage()
        fun showLoading(cancelable: Boolean)
        fun hideLoading()
        fun isFinishing(): Boolean
        fun refreshPage()
        fun updateBackupServerSwitch(switch: Boolean)
        fun updateHomeView(homePoi: RpcCommonPoi?)
        fun updateCompanyView(companyPoi: RpcCommonPoi?)
        fun showCommonAddressView(show: Boolean)
        fun notifyBackupResult(success: Boolean)

        fun clearHomeAndCompany() {
            updateHomeView(null)
            updateCompanyView(null)
        }
    }

    interface Presenter {
        fun syncCommonAddress(switchOn: Boolean)
        fun getCommonAddress2()
        fun deleteHomeCompany(addressType: Int)
        fun goToSelectPoi(activity: Activity, addressType: Int, revise: Boolean, @StringRes successToastTextRes: Int)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
