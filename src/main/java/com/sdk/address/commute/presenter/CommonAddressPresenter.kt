package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.core.util.valueIterator
import ae0.AddressNavigator
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.AddressStore
import com.sdk.address.util.ErrorUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import df0.ResultCallback
import fe0.CommonAddressModel
import fe0.CommonAddressModelImpl
import valrilin.PoiParamConverter
import java.io.IOException

class CommonAddressPresenter(
    val mTargetView: CommonAddressContract.View,
    val mContext: Context,
    val mAddressParam: AddressParam<*, *>
) : CommonAddressContract.Presenter {

    companion object {
        private const val TAG = "CommonAddressPresenter"

        /** 家地址请求code */
        private const val REQUEST_CODE_HOME_ADDRESS = 0x65

        /** 公司地址请求code */
        private const val REQUEST_CODE_COMPANY_ADDRESS = 0x66
    }

    private val mSelectAddressModel: CommonAddressModel = CommonAddressModelImpl(
        mContext, mAddressParam.isGlobalRequest
    )

    override fun syncCommonAddress(switchOn: Boolean) {
        var s = "syncCommonAddress() switchOn== " + switchOn
        AddressLogger.log(TAG, s)
        mTargetView.showLoading(true)
        mSelectAddressModel.syncCommonAddress(PoiParamConverter.toSelectParam(mAddressParam), switchOn, object : ResultCallback<HttpResultBase>{
            override fun onSuccess(result: HttpResultBase?) {
                var s = "success() result== " + result
                AddressLogger.log(TAG, s)
                // A non-null result with a non-zero errno goes through the same failure path as an
                // IO error. Passing null there gives the generic backup-failure toast, unless
                // ErrorUtil treats null as a network error.
                if (result != null && result.errno == 0) {
                    // The loading indicator is left alone when the view is finishing, and the
                    // switch state is not persisted then either.
                    if (mTargetView.isFinishing()) {
                        return
                    }
                    mTargetView.hideLoading()
                    mTargetView.updateBackupServerSwitch(switchOn)
                    // Persists the switch as 1 or 0 under the current uid and phone, but only
                    // after the server accepts the change.
                    AddressStore.save(AddressStore.getUid(), AddressStore.getPhone(), if (switchOn) 1 else 0)
                } else {
                    this.onFailure(null)
                }
            }

            override fun onFailure(e: IOException?) {
                var s = "failure() Error== " + e
                AddressLogger.log(TAG, s)
                if (mTargetView.isFinishing()) {
                    return
                }
                mTargetView.hideLoading()
                if (ErrorUtil.isNetworkError(e)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.backup_server_home_company_fail)
                }
            }
        })
    }

    override fun getCommonAddress2() {
        AddressLogger.log(TAG, "getCommonAddress()")
        mSelectAddressModel.getCommonAddress(mAddressParam, object : ResultCallback<RpcCommon>{
            override fun onSuccess(result: RpcCommon?) {
                var s = "success() homeCompanySwitch== " + result?.homeCompanySwitch + "  commonAddresses size== " + result?.commonAddresses?.size
                AddressLogger.log(TAG, s)
                if (mTargetView.isFinishing()) {
                    return
                }
                // A null result counts as switch off, and updateHomeAndCompany then clears both
                // slots.
                mTargetView.updateBackupServerSwitch(result?.homeCompanySwitch == 1)
                updateHomeAndCompany(result?.commonAddresses)
                mTargetView.showCommonAddressView(true)
            }

            override fun onFailure(e: IOException?) {
                AddressLogger.log(TAG, "failure() Error== $e")
                if (mTargetView.isFinishing()) {
                    return
                }
                mTargetView.showCommonAddressView(false)
            }
        })
    }

    private fun updateHomeAndCompany(data: MutableList<RpcCommonPoi>?) {
        var s = "updateHomeAndCompany() data size== " + data?.size
        AddressLogger.log(TAG, s)
        // Maps each handled address type to its view setter. Entries are removed as the server
        // list fills them, so whatever remains afterwards is a slot with no data.
        val methodArray = SparseArray<(RpcCommonPoi?) -> Unit>()
        // addressType==3为家地址
        methodArray.append(3) { homePoi -> mTargetView.updateHomeView(homePoi) }

        // addressType==4为公司地址
        methodArray.append(4) { companyPoi -> mTargetView.updateCompanyView(companyPoi) }

        if (!data.isNullOrEmpty()) {
            for (homeAndCompany in data) {
                // A type other than 3 or 4 finds no entry and is ignored. If the same type appears
                // twice, only the first is applied, because its entry is deleted straight after.
                methodArray[homeAndCompany.type]?.invoke(homeAndCompany)
                methodArray.delete(homeAndCompany.type)
            }
        }
        s = "updateHomeAndCompany() methodArray size== " + methodArray.size()
        AddressLogger.log(TAG, s)
        // Each leftover slot is set to null, so a home or company address missing from the
        // response is cleared on screen instead of keeping the old value. Empty or null data
        // clears both.
        if (methodArray.size() > 0) {
            methodArray.valueIterator().forEach { it.invoke(null) }
        }
    }

    override fun deleteHomeCompany(addressType: Int) {
        AddressLogger.log(TAG, "deleteHomeCompany() addressType== $addressType")
        mTargetView.showLoading(true)
        // Works on a clone so that setting addressType for this request does not change the shared
        // mAddressParam used by later calls.
        val mAddressParam = mAddressParam.clone()
        mAddressParam.addressType = addressType
        mSelectAddressModel.deleteCommonAddress(mAddressParam, null, object : ResultCallback<RpcCommon> {
            override fun onSuccess(result: RpcCommon?) {
                var s = "success() response== " + result
                AddressLogger.log(TAG, s)
                if (mTargetView.isFinishing()) {
                    return
                }
                // The view is cleared first and then refilled from the returned list, so a deleted
                // slot ends up null.
                mTargetView.clearHomeAndCompany()
                updateHomeAndCompany(result?.commonAddresses)
                mTargetView.hideLoading()
                ToastHelper.showToast(mContext, R.string.infor_delete_success)
            }

            override fun onFailure(e: IOException) {
                AddressLogger.log(TAG, "failure() Error: $e")
                if (mTargetView.isFinishing()) {
                    return
                }
                mTargetView.hideLoading()
                if (ErrorUtil.isNetworkError(e)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                }
            }
        })
    }


    /**
     * Any type other than 3 or 4 gets request code 0, which onActivityResult never matches, so
     * that result is never refreshed.
     */
    private fun getRequestCode(addressType: Int): Int {
        return when (addressType) {
            3 -> REQUEST_CODE_HOME_ADDRESS
            4 -> REQUEST_CODE_COMPANY_ADDRESS
            else -> 0
        }
    }

    override fun goToSelectPoi(
        activity: Activity,
        addressType: Int,
        revise: Boolean,
        @StringRes successToastTextRes: Int
    ) {
        AddressLogger.log(TAG, "goToSelectPoi() addressType== $addressType")
        val selectParam = PoiParamConverter.toSelectParam(mAddressParam)
        selectParam.addressType = addressType
        // addressType==3 家地址; addressType==4 公司地址
        selectParam.isHomeAndCompanySet = if(revise)
            1
        else
            0
        selectParam.toastTextRes = successToastTextRes
        //打开poi选址页
        try {
            selectParam.entrancePageId = "address"
            selectParam.showAddressSwitch = false
            //隐藏常用地址展示页
            selectParam.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW
            var addressTheme = DidiAddressTheme()
            addressTheme.defaultBackgroundColor = activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            addressTheme.enterPageAnim = R.anim.poi_one_address_right_in
            addressTheme.exitPageAnim = R.anim.poi_one_address_right_out
            // A theme or navigator error is only logged. Nothing is shown to the user and no page
            // opens.
            AddressNavigator.create(activity, addressTheme).startSelectPoi(activity, selectParam, getRequestCode(addressType), true)
        } catch (e: AddressException) {
            AddressLogger.log(TAG, "goToSelectPoi() Error== $e")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AddressLogger.log(TAG, "onActivityResult() requestCode== $requestCode  resultCode== $resultCode data=null? ${data == null}")
        // A cancelled pick or missing intent data leaves the shown addresses unchanged.
        if (data == null || Activity.RESULT_OK != resultCode) {
            return
        }
        if (REQUEST_CODE_COMPANY_ADDRESS == requestCode
            || REQUEST_CODE_HOME_ADDRESS == requestCode) {
            //添加，删除  家或公司地址成功，更新数据。
            val rpcCommon = mSelectAddressModel.getCachedCommonAddress(mAddressParam.getUserInfoCallback?.uid)
            updateHomeAndCompany(rpcCommon?.commonAddresses)
        }

    }
}
