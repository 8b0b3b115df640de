package com.sdk.address.address.widget

import ae0.AddressRouter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLog
import com.sdk.address.util.AddressTracker
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import se0.ActionSheet

/**
 * 家、公司等通用地址View
 */
class CommonAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val homeItemView: SugHomeCompanyItemView
    private val companyItemView: SugHomeCompanyItemView
    internal var homeAddress: RpcCommonPoi? = null
    internal var companyAddress: RpcCommonPoi? = null
    internal var clickAddressCallback: ClickAddressCallback? = null
    private var solmeLioParam: PoiSelectParam<*, *>? = null
    private var hostActivity: Activity? = null

    fun setHomeAddress(homeAddress: RpcCommonPoi?) {
        // The type is written onto the passed object itself, so the caller's instance also carries
        // 3 from now on. Null clears the stored address and the shown text.
        homeAddress?.type = 3
        this.homeAddress = homeAddress
        homeItemView.setContent(homeAddress?.displayName)
    }

    fun setCompanyAddress(companyAddress: RpcCommonPoi?) {
        // As with home, the passed object is marked with type 4 in place.
        companyAddress?.type = 4
        this.companyAddress = companyAddress
        companyItemView.setContent(companyAddress?.displayName)
    }

    fun setClickAddressCallback(clickAddressCallback: ClickAddressCallback) {
        this.clickAddressCallback = clickAddressCallback
    }

    fun setSolmeLioParam(solmeLioParam: PoiSelectParam<*, *>?) {
        this.solmeLioParam = solmeLioParam
    }

    fun setHostActivity(activity: Activity) {
        this.hostActivity = activity
    }

    init {
        orientation = HORIZONTAL
        setPadding(
            paddingStart,
            AddressUtils.dp2px(context, 10f),
            paddingEnd, AddressUtils.dp2px(context, 20f)
        )
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_common_address_view, this)
        homeItemView = findViewById(R.id.common_address_home_view)
        companyItemView = findViewById(R.id.common_address_company_view)
        homeItemView.setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
            override fun onClickMore() {
                // Clicking "more" or the item with no address yet opens the set-address flow; with
                // an address, the given closure decides. Tracking runs after the click is handled,
                // even when login is requested.
                clickAddress2(
                    3,
                    homeAddress,
                    CommonAddressViewOnClickMoreClosure1x1(this@CommonAddressView)
                )
                AddressTracker.trackClick("home", "more")
            }

            override fun onClickItem() {
                clickAddress2(
                    3,
                    homeAddress,
                    CommonAddressViewOnClickItemClosure1x1(this@CommonAddressView)
                )
                AddressTracker.trackClick("home", "set")
            }
        })
        companyItemView.setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
            override fun onClickMore() {
                clickAddress2(
                    4,
                    companyAddress,
                    CommonAddressViewOnClickMoreClosure2x1(this@CommonAddressView)
                )
                AddressTracker.trackClick("company", "more")
            }

            override fun onClickItem() {
                clickAddress2(
                    4,
                    companyAddress,
                    CommonAddressViewOnClickItemClosure2x1(this@CommonAddressView)
                )
                AddressTracker.trackClick("company", "set")
            }
        })
    }

    /**
     * 点击家或者公司的item
     *
     * @param addressType 地址类型
     * @param poi         地址信息
     * @param hasPoi      有地址的处理逻辑
     */
    internal fun clickAddress2(addressType: Int, poi: RpcCommonPoi?, hasPoi: (RpcCommonPoi) -> Unit) {
        // An empty or missing token, including a missing solmeLioParam or getUserInfoCallback,
        // counts as logged out, so the click goes to login and no address flow starts.
        val token: String = solmeLioParam?.getUserInfoCallback?.getToken().orEmpty()
        AddressLog.debug(TAG, "clickAddress() token is empty? " + TextUtils.isEmpty(token))
        if (TextUtils.isEmpty(token)) {
            toLogin()
            return
        }

        AddressLog.debug(TAG, "clickAddress() addressType $addressType poi is empty? ${poi == null}")
        when {

            // With no saved address, any tap, "more" included, opens the first-time set flow with
            // the set success toast.
            poi == null -> // 还没有地址
                gotoSetCommonAddress(addressType, R.string.poi_one_address_set_success)

            else -> hasPoi(poi)
        }
    }

    /**
     * 去设置地址
     *
     * @param addressType  地址类型
     * @param toastTextRes 设置成功提示文案
     */
    internal fun gotoSetCommonAddress(addressType: Int, @StringRes toastTextRes: Int) {
        AddressLog.debug(TAG, "gotoSetCommonAddress() addressType== $addressType")

        // Without a solmeLioParam there is nothing to clone, so the click does nothing here, and
        // no error is logged either.
        val selectParam = this.solmeLioParam ?: return
        try {
            // The shared param is cloned so the edits below (callback cleared, addressType, hint,
            // toast) touch only this launch and never the caller's param.
            val param = selectParam.clone()
            // The entrance page id comes from the incoming address type, 1 or 2, before
            // addressType is overwritten with 3 or 4 below; other types leave it unchanged.
            when (param.addressType) {
                1 -> {
                    param.entrancePageId = "indvpickup"
                }

                2 -> {
                    param.entrancePageId = "indvdestination"
                }
            }


            // The search text callback is dropped on the copy, so text typed on the home/company
            // page is not reported through the caller's callback.
            param.searchTextCallback = null
            param.addressType = addressType
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out

            val requestCode: Int
            // Type 3 is home and gets request code 10; any other type, 4 in practice, is treated
            // as company with code 11. The result arrives in hostActivity under these codes.
            if (addressType == 3) {
                param.searchHint = resources.getString(R.string.poi_one_address_home_hint)
                requestCode = 10
            } else {
                param.searchHint = resources.getString(R.string.poi_one_address_company_hint)
                requestCode = 11
            }
            param.toastTextRes = toastTextRes
            // hostActivity may still be null if setHostActivity was never called; it is passed as
            // is.
            AddressRouter.create(hostActivity, theme)
                .showSelect(hostActivity, param, requestCode, false)
        } catch (ex: AddressException) {
            AddressLog.error(TAG, "gotoSetCommonAddress() error: " + ex.message)
        }
    }

    /**
     * 去登录
     */
    private fun toLogin() {
        AddressLog.debug(TAG, "toLogin()")

        // Login needs both the host activity and the param; if either is missing the login request
        // is skipped without notice.
        val context = hostActivity ?: return
        val param = this.solmeLioParam ?: return
        val currentAddress = param.currentAddress
        param.managerCallback?.also {
            it.requestLogin(
                context,
                currentAddress?.lat ?: 0.0, currentAddress?.lng ?: 0.0, context.packageName
            )
        }
    }

    /**
     * 点击更多按钮
     */
    internal fun clickMoreBtn(addressType: Int) {
        AddressLog.debug(TAG, "clickMoreBtn() addressType== $addressType")

        (hostActivity as? FragmentActivity)?.also {
            val firstTextRes: Int = if (addressType == 3) {
                R.string.revise_home_address
            } else {
                R.string.revise_company_address
            }

            val secondTextRes = if (addressType == 3) {
                R.string.delete_home_address
            } else {
                R.string.delete_company_address
            }
            val actionSheet = ActionSheet.Builder().setFirstTextRes(firstTextRes)
                .setSecondTextRes(secondTextRes)
                .setListener(object : ActionSheet.Listener {
                    // "Revise" reopens the same select flow as first-time setup, only with the
                    // modify success text.
                    override fun onFirstClick(dialog: DialogFragment) {
                        gotoSetCommonAddress(addressType, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }

                    override fun onSecondClick(dialog: DialogFragment) {
                        // Deleting is left entirely to the callback; the stored address and the
                        // shown text stay as they are until a setter is called again.
                        clickAddressCallback?.onDeleteAddress(addressType)
                        dialog.dismiss()
                    }
                }).build()
            actionSheet.show(it.supportFragmentManager, TAG)
        }
    }

    interface ClickAddressCallback {
        /**
         * 选择常用地址
         *
         * @param commonAddress 常用地址
         */
        fun onSelectAddress(commonAddress: RpcCommonPoi)

        /**
         * 删除家或公司地址
         *
         * @param addressType 地址类型
         */
        fun onDeleteAddress(addressType: Int)
    }

    companion object {
        private const val TAG = "CommonAddressView"
    }
}
